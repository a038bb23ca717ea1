package com.welmerel.bild.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.welmerel.bild.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-to-refresh header on a white background: the same loading icon as BTRefreshHeader, growing
 * with the pull and animating while refreshing.
 */
public class WhiteRefreshHeader extends LinearLayout implements RefreshHeader {
    private static final int ICON_DP = 20;

    private ImageView mProgressView;
    private AnimationDrawable mAnim;
    private int mIconSize;

    public WhiteRefreshHeader(Context context) {
        this(context, null);
    }

    public WhiteRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mIconSize = Math.round(ICON_DP * density);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        mProgressView = new ImageView(context);
        mProgressView.setImageResource(R.drawable.refresh_loading);
        Drawable drawable = mProgressView.getDrawable();
        // Without an animation-list drawable the icon is simply shown still.
        mAnim = drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
        addView(mProgressView, mIconSize, mIconSize);
        setMinimumHeight(Math.round(36 * density));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The icon grows with the pull and reaches full size at the header height.
        float scale = height == 0 ? 1f : Math.min(1f, Math.abs(offset * 1.0f / height));
        ViewGroup.LayoutParams lp = mProgressView.getLayoutParams();
        lp.width = (int) (mIconSize * scale);
        lp.height = (int) (mIconSize * scale);
        mProgressView.setLayoutParams(lp);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mAnim != null) {
            mAnim.stop();
        }
        // Stay open 400 ms before springing back.
        return 400;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                if (mAnim != null) {
                    mAnim.stop();
                    mAnim.selectDrawable(0);
                }
                break;
            case Refreshing:
                if (mAnim != null) {
                    mAnim.start();
                }
                break;
            default:
                break;
        }
    }
}
