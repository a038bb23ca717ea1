/*
 * A pull-to-refresh header for the SmartRefresh layout that shows one frame-animated loading icon
 * centred in the view. initView builds the icon at 20dp and keeps its AnimationDrawable in anim,
 * so every later callback relies on the constructor having run it. While pulling, onMoving scales
 * the icon with drag distance; onStateChanged rewinds the animation to its first frame when idle
 * or pulling and starts it on Refreshing; onFinish stops it and asks the layout to hold for 400 ms
 * before springing back.
 */
package com.welmerel.bild.weight;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BTRefreshHeader extends LinearLayout implements RefreshHeader {
    private ImageView mProgressView;
    private AnimationDrawable anim;

    public BTRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public BTRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public BTRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context){
        setGravity(Gravity.CENTER);

        mProgressView = new ImageView(context);
        mProgressView.setImageResource(R.drawable.refresh_loading);

        // The cast only succeeds if refresh_loading inflates to an AnimationDrawable, otherwise
        // construction throws ClassCastException; anim is the same drawable the icon displays, so
        // start/stop on it animates the view.
        anim = (AnimationDrawable) mProgressView.getDrawable();

        addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        // The 36dp minimum keeps room for the 20dp icon plus padding around it.
        setMinimumHeight(DensityUtil.dp2px(36));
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
        // Scale factor is the pull distance over the header height, clamped to 1: offset 18 with
        // height 36 gives 0.5, so the icon becomes 10dp; any offset past the height keeps it at
        // the full 20dp.
        float min = Math.min(1f,Math.abs((offset * 1.0f / height)));
        ViewGroup.LayoutParams layoutParams = mProgressView.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.dp2px(20) * min);
        layoutParams.height = (int) (DensityUtil.dp2px(20) * min);
        // Mutating the params object alone does not relayout; setLayoutParams is what triggers the
        // resize.
        mProgressView.setLayoutParams(layoutParams);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The returned value is the delay in milliseconds the layout waits before collapsing the
        // header.
        anim.stop();
        return 400;//延迟400毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * 扩展回调，用于处理不同状态Header的变化
     *
     * @param refreshLayout 刷新布局
     * @param oldState 改变之前的状态
     * @param newState 刷新布局即将变化的状态
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here leave the animation as it is, so it keeps running through any
        // other state until onFinish stops it.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // Showing frame 0 makes each new pull start from the same image.
                anim.selectDrawable(0);
                break;
            case Refreshing:
                anim.start();
                mProgressView.setVisibility(View.VISIBLE);
                break;
        }

    }
}
