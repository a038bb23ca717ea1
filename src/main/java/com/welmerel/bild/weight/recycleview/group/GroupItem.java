/*
 * Holds one group's fixed first adapter position and a string-keyed map of header values, which
 * GroupItemDecoration's callback reads when drawing.
 */
package com.welmerel.bild.weight.recycleview.group;

import java.util.HashMap;
import java.util.Map;

/**
 * A group of rows in a RecyclerView: the adapter position of its first row plus any values the
 * header needs (e.g. "name").
 */
public class GroupItem {
    private final int startPosition;
    private final Map<String, Object> data = new HashMap<>();

    public GroupItem(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setData(String key, Object value) {
        // Storing under an existing key replaces the earlier value.
        data.put(key, value);
    }

    /**
     * @return the value stored under key, or null
     */
    public Object getData(String key) {
        return data.get(key);
    }
}
