/*
 * Draws a vertical column of index letters, one equal-height slot each, and turns touch position
 * into a slot number. The touched slot is highlighted. Two observers are told the letter only when
 * the slot changes: a public IndexChangeListener, and a package-level HintCallback that
 * IndexLayout uses for its bubble. Lifting or cancelling the touch clears the highlight and sends
 * the hint a null. Replacing the letter list resets the touched slot and redraws.
 */
package com.welmerel.bild.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index (A, B, C ...) drawn in equal slots. Touching or sliding over it reports
 * the letter under the finger, once per change.
 */
public class IndexBar extends View {
    private static final int COLOR_TOUCHED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF888888;

    public interface IndexChangeListener {
        void indexChanged(String index);
    }

    /**
     * Lets IndexLayout show the touched letter large; null means the finger was lifted.
     */
    interface HintCallback {
        void onHint(String index);
    }

    private final List<String> mIndexs = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize;
    private final int mDefaultWidth;
    private IndexChangeListener mIndexChangeListener;
    private HintCallback mHintCallback;
    /**
     * Holds the slot under the finger, or -1 when none is touched. Comparing against it is what
     * limits callbacks to one per change.
     */
    private int mTouchedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text is at most 12sp, and the bar's preferred content width is 24dp, rounded to
        // whole pixels.
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mDefaultWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexsList(ArrayList<String> indexs) {
        mIndexs.clear();
        if (indexs != null) {
            mIndexs.addAll(indexs);
        }
        // This clears any highlight left over from the old list, so a stale slot number is never
        // used against the new letters.
        mTouchedIndex = -1;
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener listener) {
        mIndexChangeListener = listener;
    }

    void setHintCallback(HintCallback callback) {
        mHintCallback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(mDefaultWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Each letter asks for 1.5 times the maximum text size. For example, 26 letters at 36px
        // (12sp at scale 3) want 1404px plus vertical padding.
        int height = resolveSize(Math.round(mIndexs.size() * mMaxTextSize * 1.5f) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float slotHeight() {
        // The max(1, ...) keeps the divisor non-zero when the list is empty.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, mIndexs.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexs.isEmpty()) {
            return;
        }
        float slot = slotHeight();
        // The text shrinks to 80% of a slot when slots are short. A 20px slot gives 16px text,
        // while a 60px slot stays at the maximum.
        mPaint.setTextSize(Math.min(mMaxTextSize, slot * 0.8f));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexs.size(); i++) {
            float centerY = getPaddingTop() + slot * i + slot / 2f;
            boolean touched = i == mTouchedIndex;
            mPaint.setColor(touched ? COLOR_TOUCHED : COLOR_NORMAL);
            mPaint.setFakeBoldText(touched);
            // Ascent is negative, so subtracting half of (ascent + descent) from the slot centre
            // gives the baseline that centres the glyphs vertically in the slot.
            canvas.drawText(mIndexs.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexs.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // This stops an enclosing scrollable parent from taking over the drag while the
                // finger slides along the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                int index = (int) ((event.getY() - getPaddingTop()) / slotHeight());
                // The slot is the offset divided by the slot height, clamped to the list. With a
                // 20px slot and no padding, y = 45 gives slot 2, and a finger dragged above or
                // below the bar gives the first or last letter.
                index = Math.max(0, Math.min(mIndexs.size() - 1, index));
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    String letter = mIndexs.get(index);
                    if (mIndexChangeListener != null) {
                        mIndexChangeListener.indexChanged(letter);
                    }
                    if (mHintCallback != null) {
                        mHintCallback.onHint(letter);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the hint is told that the touch ended; the IndexChangeListener gets no call
                // here.
                mTouchedIndex = -1;
                if (mHintCallback != null) {
                    mHintCallback.onHint(null);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
