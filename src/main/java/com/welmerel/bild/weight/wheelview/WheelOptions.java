/*
 * Builds a picker of up to three wheels and keeps them linked. setPicker fills the first wheel
 * with names and the others through fillSecond and fillThird, and the selection listeners call the
 * same methods when linkage is on. The second and third wheels are hidden when their option lists
 * are null, and getCurrentText reads the rightmost visible wheel. Out-of-range indexes or null
 * lists give an empty wheel rather than an error.
 */
package com.welmerel.bild.weight.wheelview;

import android.view.View;
import android.widget.LinearLayout;

import com.welmerel.bild.model.entity.JsonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Two or three linked WheelViews in a horizontal LinearLayout (province, city, optional third
 * level). WheelView children already in the layout are used in order; missing wheels are added
 * with equal widths. When linked, choosing in one wheel refills the wheels to its right.
 */
public class WheelOptions {
    private final boolean mLinkage;
    /**
     * After the constructor, this always holds three wheels, taken from the layout or newly
     * created.
     */
    private final WheelView[] mWheels = new WheelView[3];
    private List<JsonEntity> mOptions1 = new ArrayList<>();
    private List<List<String>> mOptions2;
    private List<List<List<String>>> mOptions3;

    /**
     * @param view    the layout that holds the wheels
     * @param linkage whether the second and third wheels follow the selection to their left
     */
    public WheelOptions(LinearLayout view, boolean linkage) {
        mLinkage = linkage;
        int found = 0;
        // Non-wheel children are skipped, and only the first three WheelViews are used.
        for (int i = 0; i < view.getChildCount() && found < mWheels.length; i++) {
            if (view.getChildAt(i) instanceof WheelView) {
                mWheels[found++] = (WheelView) view.getChildAt(i);
            }
        }
        for (int i = found; i < mWheels.length; i++) {
            mWheels[i] = new WheelView(view.getContext());
            // Width 0 with weight 1 splits the leftover row width equally among the weighted
            // children.
            view.addView(mWheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        mWheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mLinkage) {
                    // A new first choice refills the second wheel, then the third from index 0,
                    // the second list's first entry.
                    fillSecond(index);
                    fillThird(index, 0);
                }
            }
        });
        mWheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mLinkage) {
                    // The third list depends on both the first wheel's current item and the new
                    // second index. The third wheel needs no listener, since no wheel lies to its
                    // right.
                    fillThird(mWheels[0].getCurrentItem(), index);
                }
            }
        });
    }

    /**
     * @param options1 first level (provinces, shown by name)
     * @param options2 for each first-level item, its second-level names (may be null)
     * @param options3 for each second-level item, its third-level names (may be null)
     */
    public void setPicker(ArrayList<JsonEntity> options1, ArrayList<List<String>> options2,
                          ArrayList<List<List<String>>> options3) {
        // A null first level becomes an empty list, so the first wheel shows no items.
        mOptions1 = options1 != null ? options1 : new ArrayList<JsonEntity>();
        mOptions2 = options2;
        mOptions3 = options3;
        ArrayList<String> names = new ArrayList<>();
        for (JsonEntity entity : mOptions1) {
            names.add(entity.getName());
        }
        mWheels[0].setAdapter(new ArrayWheelAdapter<>(names));
        // Null lower levels hide their wheels, and fillSecond and fillThird then return early.
        mWheels[1].setVisibility(mOptions2 == null ? View.GONE : View.VISIBLE);
        mWheels[2].setVisibility(mOptions3 == null ? View.GONE : View.VISIBLE);
        // Start each level at its first entry.
        fillSecond(0);
        fillThird(0, 0);
    }

    private void fillSecond(int first) {
        if (mOptions2 == null) {
            return;
        }
        // A first index past the end of the list gives a null list, which ArrayWheelAdapter turns
        // into an empty wheel.
        List<String> items = first < mOptions2.size() ? mOptions2.get(first) : null;
        mWheels[1].setAdapter(new ArrayWheelAdapter<>(items));
    }

    private void fillThird(int first, int second) {
        if (mOptions3 == null) {
            return;
        }
        List<List<String>> level = first < mOptions3.size() ? mOptions3.get(first) : null;
        // Example: first 1 with second 3, when entry 1 has only two lists, gives an empty third
        // wheel.
        List<String> items = level != null && second < level.size() ? level.get(second) : null;
        mWheels[2].setAdapter(new ArrayWheelAdapter<>(items));
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : mWheels) {
            // Applies to all three wheels, hidden ones included.
            wheel.setCyclic(cyclic);
        }
    }

    /**
     * @return the chosen first-level name, "" when there is none
     */
    public String getFirstText() {
        return textOf(mWheels[0]);
    }

    /**
     * @return the chosen name of the last shown level (the city for a two-level picker)
     */
    public String getCurrentText() {
        // Walks from the third wheel to the second and returns the first visible one, falling back
        // to the first wheel when both are hidden. Example: null options3 hides wheel 2, so the
        // second wheel's text is returned.
        for (int i = mWheels.length - 1; i > 0; i--) {
            if (mWheels[i].getVisibility() == View.VISIBLE) {
                return textOf(mWheels[i]);
            }
        }
        return textOf(mWheels[0]);
    }

    private static String textOf(WheelView wheel) {
        // getItem returns null outside the list, so an empty wheel or an out-of-range current item
        // gives "".
        ArrayWheelAdapter adapter = wheel.getAdapter();
        Object item = adapter == null ? null : adapter.getItem(wheel.getCurrentItem());
        return item == null ? "" : item.toString();
    }
}
