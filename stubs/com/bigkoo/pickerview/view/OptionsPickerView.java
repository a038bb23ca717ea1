// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Up to three linked option wheels: the second shows options2.get(first), the third
 * options3.get(first).get(second). An item shows its getPickerViewText(), else its getName(), else
 * toString().
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
        NumberPicker.OnValueChangeListener relink = (picker, oldVal, newVal) -> onWheelChanged(picker);
        wheel1 = addWheel(relink);
        wheel2 = addWheel(relink);
        wheel3 = addWheel(relink);
        fillAll();
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        wheel1.setValue(0);
        wheel2.setValue(0);
        wheel3.setValue(0);
        fillAll();
    }

    /** Turning a wheel refills only the wheels that depend on it. */
    private void onWheelChanged(NumberPicker picker) {
        if (picker == wheel1) {
            fillFrom2();
        } else if (picker == wheel2) {
            fill3(selection(wheel1, options1));
        }
    }

    private void fillAll() {
        fill(wheel1, options1, wheel1.getValue(), true);
        fillFrom2();
    }

    private void fillFrom2() {
        int i1 = selection(wheel1, options1);
        fill(wheel2, at(options2, i1), wheel2.getValue(), options2 != null);
        fill3(i1);
    }

    private void fill3(int i1) {
        int i2 = selection(wheel2, at(options2, i1));
        fill(wheel3, at(at(options3, i1), i2), wheel3.getValue(), options3 != null);
    }

    /** The selected index of a wheel showing these items (0 when it shows none). */
    private static int selection(NumberPicker wheel, List<?> items) {
        return items == null || items.isEmpty() ? 0 : wheel.getValue();
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Shows items on the wheel (hidden when the level is not used). */
    private void fill(NumberPicker wheel, List<?> items, int selected, boolean levelUsed) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(levelUsed ? View.INVISIBLE : View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        setWheel(wheel, 0, texts, selected);
        wheel.setVisibility(View.VISIBLE);
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof String) {
            return (String) item;
        }
        // This stub calls any public getPickerViewText() by reflection, not only on
        // IPickerViewData items, and tries getName() next, unlike the library, which shows
        // toString() for items that are not IPickerViewData.
        for (String name : new String[]{"getPickerViewText", "getName"}) {
            try {
                return String.valueOf(item.getClass().getMethod(name).invoke(item));
            } catch (ReflectiveOperationException ignored) {
                // try the next one
            }
        }
        return item.toString();
    }

    @Override
    public void returnData() {
        // While no first-level items are set, this stub does not call the listener at all, unlike
        // the library, which reports the current indexes anyway.
        if (options.optionsSelectListener == null || options1 == null || options1.isEmpty()) {
            return;
        }
        int i1 = wheel1.getValue();
        int i2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
        int i3 = wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0;
        options.optionsSelectListener.onOptionsSelect(i1, i2, i3, null);
    }
}
