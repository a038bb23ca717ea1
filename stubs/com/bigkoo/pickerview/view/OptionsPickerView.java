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
        NumberPicker.OnValueChangeListener relink = (picker, oldVal, newVal) -> refresh();
        wheel1 = addWheel(relink);
        wheel2 = addWheel(relink);
        wheel3 = addWheel(relink);
        refresh();
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        wheel1.setValue(0);
        wheel2.setValue(0);
        wheel3.setValue(0);
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wheel1, options1, option1, true);
        fill(wheel2, at(options2, option1), option2, options2 != null);
        fill(wheel3, at(at(options3, option1), option2), option3, options3 != null);
        refresh();
    }

    private void refresh() {
        int i1 = fill(wheel1, options1, wheel1.getValue(), true);
        int i2 = fill(wheel2, at(options2, i1), wheel2.getValue(), options2 != null);
        fill(wheel3, at(at(options3, i1), i2), wheel3.getValue(), options3 != null);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Shows items on the wheel (hidden when the level is not used) and returns the selected index. */
    private int fill(NumberPicker wheel, List<?> items, int selected, boolean levelUsed) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(levelUsed ? View.INVISIBLE : View.GONE);
            return 0;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        setWheel(wheel, 0, texts, selected);
        wheel.setVisibility(View.VISIBLE);
        return wheel.getValue();
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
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
        if (options.optionsSelectListener == null || options1 == null || options1.isEmpty()) {
            return;
        }
        int i1 = wheel1.getValue();
        int i2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
        int i3 = wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0;
        options.optionsSelectListener.onOptionsSelect(i1, i2, i3, null);
    }
}
