/*
 * Spaces and paints grid lines between cells. getItemOffsets reserves mSize pixels to the right of
 * and below a cell unless the cell is in the last column or row, and onDraw fills exactly those
 * gaps with mDivider. Both use getSpanCount and the same two position tests, so the reserved space
 * and the drawn lines match. Column and row come from the adapter position alone, as if each item
 * took one span.
 */
package com.welmerel.bild.weight.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Grid divider drawn with the theme's android:listDivider (a 1 px light grey line when the theme
 * has none): a line right of every cell except the last column and below every cell except the
 * last row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mSize;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // The theme divider is read once; without one, a ColorDrawable of a fixed colour is used
        // instead.
        mDivider = divider != null ? divider : new ColorDrawable(Color.parseColor("#1A000000"));
        // A ColorDrawable reports -1 for both intrinsic sides, so the thickness falls back to 1
        // px. Otherwise the larger intrinsic side is used.
        int size = Math.max(mDivider.getIntrinsicHeight(), mDivider.getIntrinsicWidth());
        mSize = size > 0 ? size : 1;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        // Any other layout manager counts as one column. Every cell is then in the last column, so
        // only row lines are drawn.
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // Example: with 3 spans, positions 2, 5 and 8 end their rows, because position + 1 is a
        // multiple of 3.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // The row count is itemCount divided by spanCount, rounded up. Example: 7 items in 3 spans
        // give 3 rows, so position 6 is in row 2, the last, while position 5 is in row 1.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        outRect.set(0, 0, isLastColumn(position, spanCount) ? 0 : mSize,
                isLastRow(position, spanCount, itemCount) ? 0 : mSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(position, spanCount, itemCount)) {
                int top = child.getBottom() + lp.bottomMargin;
                mDivider.setBounds(child.getLeft() - lp.leftMargin, top,
                        child.getRight() + lp.rightMargin + mSize, top + mSize);
                mDivider.draw(c);
            }
            if (!isLastColumn(position, spanCount)) {
                int left = child.getRight() + lp.rightMargin;
                // The vertical line covers only the cell's own height plus margins; the corner
                // below is left to the horizontal line.
                mDivider.setBounds(left, child.getTop() - lp.topMargin, left + mSize,
                        child.getBottom() + lp.bottomMargin);
                mDivider.draw(c);
            }
        }
    }
}
