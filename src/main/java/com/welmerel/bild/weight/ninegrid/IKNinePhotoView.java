/*
 * Shows up to nine adapter-supplied cells in a grid and rebuilds all of them whenever the adapter
 * is set or its Observable notifies. Each rebuild removes the old cells, creates and binds one new
 * cell per item, and records the first ImageView inside each cell for click handling and for
 * getImageViews. Measuring lets every cell take its own unconstrained size, and the largest width
 * and height set the grid size. Layout then places the cells by row and column, separated by a
 * fixed 7dp gap.
 */
package com.welmerel.bild.weight.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welmerel.bild.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Image grid of up to nine cells. Cells come from an IKNinePhotoViewAdapter and keep the size
 * their layout gives them; they are placed in rows of three (two for two or four images) with a
 * fixed gap. Every bind creates fresh cells from the adapter.
 */
public class IKNinePhotoView extends ViewGroup implements Observer {
    /**
     * Items beyond nine are never shown; with 12 items the grid still has nine cells.
     */
    private static final int MAX_COUNT = 9;
    private static final float GAP_DP = 7f;

    public interface OnImageClickListener {
        /**
         * @param position index of the tapped image
         * @param view     the tapped cell's ImageView (the cell itself if it holds none)
         */
        void onImageClick(int position, View view);
    }

    private IKNinePhotoViewAdapter mAdapter;
    private OnImageClickListener mOnImageClickListener;
    /**
     * Parallel to the child order. An entry is null when a cell contains no ImageView.
     */
    private final List<ImageView> mImageViews = new ArrayList<>();
    private final int mGap;

    public IKNinePhotoView(Context context) {
        this(context, null);
    }

    public IKNinePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IKNinePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = PixelUtil.dp2px(GAP_DP, context);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(IKNinePhotoViewAdapter adapter) {
        if (mAdapter != null) {
            // Detaching from the old adapter stops its notifications from rebuilding a grid that
            // now shows different data.
            mAdapter.deleteObserver(this);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.addObserver(this);
        }
        // The grid is rebuilt at once. A null adapter leaves the grid empty.
        rebind();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    /**
     * The ImageView of every shown cell, in image order.
     */
    public List<ImageView> getImageViews() {
        // This is the live internal list, cleared and refilled on every rebuild.
        return mImageViews;
    }

    /**
     * Removes all cells.
     */
    public void clearRecycler() {
        // The adapter stays attached, so its next notification rebuilds the cells.
        removeAllViews();
        mImageViews.clear();
    }

    @Override
    public void update(Observable o, Object arg) {
        rebind();
    }

    @SuppressWarnings("unchecked")
    private void rebind() {
        removeAllViews();
        mImageViews.clear();
        int count = mAdapter == null ? 0 : Math.min(mAdapter.getItemCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            IKNinePhotoViewHolder holder = mAdapter.createView(this);
            View cell = holder.itemView;
            // Each cell is attached before it is bound, so displayView receives a holder whose
            // view already has this grid as its parent.
            addView(cell);
            mAdapter.displayView(holder, i);
            ImageView image = findImageView(cell);
            mImageViews.add(image);
            // The position is captured per cell so the click reports the index the cell was bound
            // with.
            final int position = i;
            final View clickTarget = image != null ? image : cell;
            clickTarget.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick(position, clickTarget);
                    }
                }
            });
        }
        requestLayout();
    }

    /**
     * Searches depth first and returns the first ImageView in child order, or null when there is
     * none.
     */
    private static ImageView findImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int getColumns() {
        int count = getChildCount();
        // Two or four cells form two columns, giving a 1×2 or 2×2 grid. Every other count uses
        // three columns, and 5 cells, for example, give rows of 3 and 2.
        return count == 2 || count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int columns = getColumns();
        int cellW = 0;
        int cellH = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Cells are measured with no constraint, so they keep the size their own layout
            // parameters or content give them.
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellW = Math.max(cellW, child.getMeasuredWidth());
            cellH = Math.max(cellH, child.getMeasuredHeight());
        }
        int rows = (count + columns - 1) / columns;
        int usedColumns = Math.min(count, columns);
        // Rows are rounded up (5 cells in 3 columns give 2 rows). With 3 columns, 100px cells and
        // a 21px gap (7dp at density 3), the width is 3×100 + 2×21 = 342px.
        int width = count == 0 ? 0 : usedColumns * cellW + (usedColumns - 1) * mGap;
        int height = count == 0 ? 0 : rows * cellH + (rows - 1) * mGap;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Each cell's position uses its own measured size, not the largest cell size used for
            // the grid's measurement.
            int left = getPaddingLeft() + (i % columns) * (w + mGap);
            int top = getPaddingTop() + (i / columns) * (h + mGap);
            child.layout(left, top, left + w, top + h);
        }
    }
}
