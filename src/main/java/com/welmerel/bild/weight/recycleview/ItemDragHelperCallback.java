/*
 * Lets an ItemTouchHelper reorder items by drag only. getMovementFlags sets the allowed drag
 * directions. Each time the dragged item passes over another item of the same view type, onMove
 * hands both adapter positions to the listener. The listener's answer goes back to
 * ItemTouchHelper, so a false reply leaves the item where it is.
 */
package com.welmerel.bild.weight.recycleview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback for reordering list items by long-press drag. Moves are reported to
 * the OnItemMoveListener, which updates its data and answers whether the move is allowed.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        /**
         * @return true if the item was moved from fromPosition to toPosition
         */
        boolean onItemMove(int fromPosition, int toPosition);
    }

    private final OnItemMoveListener mListener;

    public ItemDragHelperCallback(OnItemMoveListener listener) {
        // The listener may be null; onMove then refuses every move.
        mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Grids can drag in all four directions, lists only along their axis; no swipe.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Items of different view types (headers, footers) are not interchangeable.
        if (viewHolder.getItemViewType() != target.getItemViewType() || mListener == null) {
            return false;
        }
        return mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * Left empty because the swipe flags are 0 and isItemViewSwipeEnabled returns false, so no
     * swipe can happen.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on any item starts the drag; no drag handle is needed.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
