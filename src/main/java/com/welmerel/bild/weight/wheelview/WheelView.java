/*
 * Draws a vertical picker whose whole state is one float scroll offset. Drags, flings and snaps
 * change that offset, and the item is reported once the offset rests on a row. onTouchEvent moves
 * the offset during a drag and, on release, starts an OverScroller fling or calls snap().
 * computeScroll copies the scroller's position into the offset each frame and, when the scroller
 * stops, snaps again or calls notifySelected. setAdapter and setCurrentItem stop any running
 * scroll first, so computeScroll cannot move the offset they set.
 */
package com.welmerel.bild.weight.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * Vertical picker wheel: the items of an ArrayWheelAdapter scroll past a highlighted centre row
 * between two lines. Drag or fling it; it always comes to rest on an item. Cyclic wheels wrap
 * around, others stop at the first and last item.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * onDraw walks VISIBLE_ITEMS / 2 + 1 = 3 slots on each side of the centre, so rows cut by the
     * edges while scrolling are drawn too.
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter mAdapter;
    private boolean mCyclic = true;
    /**
     * Scroll position in px: item i is centred at mOffset == i * mItemHeight.
     */
    private float mOffset;
    /**
     * Row pitch in px is 2.5 times the 16sp text size: where 16sp is 32px, a row is 80px and item
     * 3 centres at offset 240.
     */
    private final int mItemHeight;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Font metrics of the two text paints, whose sizes are set once in the constructor. */
    private final Paint.FontMetrics mTextMetrics;
    private final Paint.FontMetrics mCenterMetrics;
    private final OverScroller mScroller;
    /**
     * A release slower than this snaps instead of flinging, and measured velocity is capped at
     * mMaxFlingVelocity.
     */
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    /**
     * True only while a fling or snap of this view runs, so computeScroll acts once at its end and
     * not on idle frames.
     */
    private boolean mScrolling;
    /**
     * Last index reported or placed. setAdapter and setCurrentItem set it without calling the
     * listener, so settling on that index reports nothing.
     */
    private int mSelected = -1;
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(Color.parseColor("#A8A8A8"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(textSize * 1.125f);
        mCenterPaint.setColor(Color.parseColor("#2A2A2A"));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mTextMetrics = mTextPaint.getFontMetrics();
        mCenterMetrics = mCenterPaint.getFontMetrics();
        mLinePaint.setColor(Color.parseColor("#D5D5D5"));
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        mItemHeight = Math.round(textSize * 2.5f);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * Jumps to item 0 without notifying. requestLayout is needed because the measured width
     * depends on the item texts.
     */
    public void setAdapter(ArrayWheelAdapter adapter) {
        mAdapter = adapter;
        mScroller.forceFinished(true);
        mScrolling = false;
        mOffset = 0;
        mSelected = 0;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /**
     * @return index of the item in the centre row, 0 when empty
     */
    public int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearer row, then wraps on cyclic wheels or clamps otherwise: with 5 items
        // and an offset of -2.2 rows, round gives -2 and ((-2 % 5) + 5) % 5 = 3.
        int index = Math.round(mOffset / mItemHeight);
        return mCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        mScrolling = false;
        int count = count();
        // Clamped, not wrapped, even on cyclic wheels: index 7 of 5 items places item 4.
        int clamped = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        mOffset = clamped * mItemHeight;
        mSelected = clamped;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Wrap-content width: the widest item plus room on both sides, at least 80dp.
        float widest = 80 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < count(); i++) {
            Object item = mAdapter.getItem(i);
            // Each text is measured with the larger centre paint, plus one row height of margin; a
            // null item counts as an empty string.
            widest = Math.max(widest, mCenterPaint.measureText(item == null ? "" : item.toString()) + mItemHeight);
        }
        int width = resolveSize(Math.round(widest) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The two lines half a row above and below the padded centre frame the selected row, and
        // they are drawn even for an empty wheel.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        int count = count();
        if (count == 0) {
            return;
        }
        // position is the offset in rows; slots from floor(position) - 3 to floor(position) + 3
        // cover every row that can show.
        float position = mOffset / mItemHeight;
        int first = (int) Math.floor(position);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int slot = first - half; slot <= first + half; slot++) {
            int index = slot;
            // Cyclic slots wrap to an item index, while non-cyclic slots outside 0..count-1 draw
            // nothing.
            if (mCyclic) {
                index = ((slot % count) + count) % count;
            } else if (slot < 0 || slot >= count) {
                continue;
            }
            // Rows are placed by their distance from the scroll position: at position 2.4, slot 2
            // sits 0.4 rows above the centre and slot 3 sits 0.6 rows below.
            float y = centerY + (slot - position) * mItemHeight;
            float distance = Math.abs(y - centerY);
            if (distance > centerY + mItemHeight) {
                continue;
            }
            // Only the row within half a row of the centre uses the centre paint. Alpha falls
            // linearly to zero at three rows, with a 0.2 floor, so one row away gives 170 and 2.5
            // rows away gives 51.
            Paint paint = distance < mItemHeight / 2f ? mCenterPaint : mTextPaint;
            // Rows fade out towards the edges.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (mItemHeight * (VISIBLE_ITEMS / 2f + 0.5f)))));
            Object item = mAdapter.getItem(index);
            Paint.FontMetrics fm = paint == mCenterPaint ? mCenterMetrics : mTextMetrics;
            // Shifting the baseline by -(ascent + descent) / 2 centres the glyphs vertically on y.
            canvas.drawText(item == null ? "" : item.toString(), x, y - (fm.ascent + fm.descent) / 2f, paint);
        }
        mCenterPaint.setAlpha(255);
    }

    /**
     * Offset bounds are effectively none when cyclic; otherwise they run from 0 to (count - 1)
     * rows, e.g. 0..320 px for 5 rows of 80px.
     */
    private float minOffset() {
        return mCyclic ? -Float.MAX_VALUE : 0;
    }

    private float maxOffset() {
        return mCyclic ? Float.MAX_VALUE : Math.max(0, (count() - 1) * mItemHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN stops a running fling or snap and clears mScrolling, so computeScroll
                // neither snaps nor reports for it. The parent is told not to intercept, so a
                // scrolling container cannot take the vertical drag.
                mScroller.forceFinished(true);
                mScrolling = false;
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down raises y and lowers the offset, bringing earlier items to the
                // centre.
                mOffset = Math.max(minOffset(), Math.min(maxOffset(), mOffset - (event.getY() - mLastY)));
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // OverScroller works in ints, so the fling starts at the rounded offset, with
                    // the velocity negated to match the offset's direction; cyclic bounds are half
                    // the int range.
                    int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = mCyclic ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                    mScroller.fling(0, Math.round(mOffset), 0, (int) -velocity, 0, 0, min, max);
                    mScrolling = true;
                    postInvalidateOnAnimation();
                } else if (!snap()) {
                    notifySelected();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Scrolls to the nearest item if not resting on one.
     *
     * @return true if a scroll was started
     */
    private boolean snap() {
        // Nearest row within the bounds: offset 130 with 80px rows rounds 1.625 to 2, giving
        // target 160 and a 30px scroll over 200 ms.
        float target = Math.round(mOffset / mItemHeight) * (float) mItemHeight;
        target = Math.max(minOffset(), Math.min(maxOffset(), target));
        int dy = Math.round(target - mOffset);
        if (dy == 0) {
            mOffset = target;
            return false;
        }
        mScroller.startScroll(0, Math.round(mOffset), 0, dy, 200);
        mScrolling = true;
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (mScrolling) {
            mScrolling = false;
            if (!snap()) {
                notifySelected();
            }
        }
    }

    private void notifySelected() {
        int count = count();
        if (count == 0) {
            return;
        }
        // The offset is rewritten to the wrapped index: -640 px with 5 rows of 80px gives index
        // ((-8 % 5) + 5) % 5 = 2 and offset 160.
        int index = getCurrentItem();
        // Keeps the offset small on cyclic wheels.
        mOffset = index * mItemHeight;
        invalidate();
        if (index != mSelected) {
            mSelected = index;
            if (mListener != null) {
                mListener.onItemSelected(index);
            }
        }
    }
}
