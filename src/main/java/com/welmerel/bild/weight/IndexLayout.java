/*
 * Lays an IndexBar over its content along the right edge and a hidden 64dp letter bubble in the
 * centre. The bar's hint callback drives the bubble: a letter shows it with that text, and null
 * hides it. Before each measure pass the bar's layout height is set to the chosen ratio of this
 * layout's inner height. Callers reach the bar through getIndexBar to give it letters and a
 * listener.
 */
package com.welmerel.bild.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welmerel.bild.util.PixelUtil;

/**
 * Overlay holding an IndexBar at the right edge, vertically centred, and a large letter bubble in
 * the middle that shows the letter being touched. The bar takes a fraction of this layout's
 * height (setIndexBarHeightRatio; the whole height by default).
 */
public class IndexLayout extends FrameLayout {
    private final IndexBar mIndexBar;
    private final TextView mHintView;
    private float mHeightRatio = 1f;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;

        mIndexBar = new IndexBar(context);
        // The bar is added before the bubble, and FrameLayout draws children in that order, so the
        // bubble appears on top of the bar.
        addView(mIndexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        mHintView = new TextView(context);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setTextColor(Color.WHITE);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.parseColor("#99000000"));
        bubble.setCornerRadius(8 * density);
        mHintView.setBackground(bubble);
        mHintView.setVisibility(View.GONE);
        int size = PixelUtil.dp2px(64, context);
        addView(mHintView, new LayoutParams(size, size, Gravity.CENTER));

        // The bubble's visibility is driven only by this callback, which IndexBar fires on each
        // slot change and with null when the touch ends.
        mIndexBar.setHintCallback(new IndexBar.HintCallback() {
            @Override
            public void onHint(String index) {
                if (index == null) {
                    mHintView.setVisibility(View.GONE);
                } else {
                    mHintView.setText(index);
                    mHintView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public IndexBar getIndexBar() {
        return mIndexBar;
    }

    /**
     * @param ratio share of this layout's height given to the index bar, 0..1
     */
    public void setIndexBarHeightRatio(float ratio) {
        // The ratio is clamped into 0..1, so 1.5 acts as 1 and -0.2 acts as 0.
        mHeightRatio = Math.max(0f, Math.min(1f, ratio));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a height of 1000px with no padding and a ratio of 0.6 gives the bar 600px.
        // Under UNSPECIFIED the size carries no limit, so the bar keeps its previous height
        // parameter.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Only the params field is changed here; the measure pass below picks it up.
            mIndexBar.getLayoutParams().height = Math.round((height - getPaddingTop() - getPaddingBottom()) * mHeightRatio);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
