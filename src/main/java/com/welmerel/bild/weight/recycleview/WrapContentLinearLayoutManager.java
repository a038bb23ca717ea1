/*
 * Wraps LinearLayoutManager's layout pass in a catch for IndexOutOfBoundsException and logs the
 * message, so that pass is skipped instead of crashing. Other exceptions still propagate. The
 * constructor only passes its arguments through.
 */
package com.welmerel.bild.weight.recycleview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmerel.bild.util.LogUtil;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException
 * RecyclerView throws when the adapter data changed without a matching notify call (the
 * conversation lists are refreshed from database callbacks). The layout pass is dropped and the
 * next one catches up.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The log line is prefixed with the class name, so a skipped pass can be found in the
            // log.
            LogUtil.e("WrapContentLinearLayoutManager: " + e.getMessage());
        }
    }
}
