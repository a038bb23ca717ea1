/*
 * Draws a filled bar of fixed thickness after each item of a linear list. getItemOffsets reserves
 * the space and onDraw paints it beneath the items. Both skip the same positions, so the space and
 * the paint stay in step. The paint colour is resolved once, in the constructor.
 */
package com.welmerel.bild.weight.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid divider between the items of a linear list; nothing is drawn after the last item. A
 * height of 0 draws nothing.
 */
public class BtRecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mOrientation;
    private final int mDividerHeight;

    /**
     * @param orientation   RecyclerView.VERTICAL or RecyclerView.HORIZONTAL, as the layout manager
     * @param dividerHeight divider thickness in px
     * @param dividerColor  colour resource id
     */
    public BtRecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        mOrientation = orientation;
        // A negative thickness is clamped to 0, so offsets are never negative. With 0, items still
        // get a zero offset and onDraw returns at once.
        mDividerHeight = Math.max(0, dividerHeight);
        // dividerColor is a resource id, not a colour value, and is resolved once through
        // ContextCompat.
        mPaint.setColor(ContextCompat.getColor(context, dividerColor));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item not bound to an adapter position, or the last item, gets no space. With 5 items
        // the last index is 4, so positions 0 to 3 get a divider. With 0 items the limit is -1 and
        // every position is skipped.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.VERTICAL) {
            // Vertical lists put the gap under the item; horizontal lists put it to the item's
            // right.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDividerHeight == 0) {
            return;
        }
        int last = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same skip rule as getItemOffsets, so no bar is painted where no space was reserved.
            if (position == RecyclerView.NO_POSITION || position >= last) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == RecyclerView.VERTICAL) {
                // The bar starts below the child's bottom margin and follows its translation, so
                // it moves with items during add, remove or move animations. It spans the list's
                // width inside the padding.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerHeight, mPaint);
            } else {
                // Mirrors the vertical case: the bar starts after the right margin and runs the
                // list's height inside the vertical padding.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
