/*
 * Wraps a list for WheelView with a count and a range-checked lookup. A null list becomes an empty
 * one, and a given list is used as is, not copied.
 */
package com.welmerel.bild.weight.wheelview;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a WheelView; each is shown by its toString().
 */
public class ArrayWheelAdapter<T> {
    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items != null ? items : new ArrayList<T>();
    }

    public int getItemsCount() {
        return mItems.size();
    }

    /**
     * @return the item at index, or null outside the list
     */
    public T getItem(int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }
}
