/*
 * More-actions popup for a moment. The owner sees delete and set-private, anyone else sees only
 * complaint, and cancel is always shown. Each action calls its listener method and then dismisses.
 */
package com.welmerel.bild.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.welmerel.bild.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description: 动态更多操作弹窗
 */
public class MomentMorePopupWindow extends BasePopupWindow implements View.OnClickListener {
    private TextView tvComplaint;
    private TextView tvDel;
    private TextView tvPrivate;
    private TextView cancel;
    private ClearMsgListener mListener;

    /**
     * This nested type is separate from ClearMsgPopupWindow.ClearMsgListener despite the shared
     * name, so implementers must use this one.
     */
    public interface ClearMsgListener {
        /**
         * 投诉
         */
        void onComplaintListener();

        /**
         * 删除
         */
        void onDelListener();

        /**
         * 设为私密
         */
        void onPrivateListener();
    }

    /**
     * isOwesId decides which action items are visible.
     */
    public MomentMorePopupWindow(Context context, boolean isOwesId, ClearMsgListener listener) {
        super(context);
        mListener = listener;

        //投诉
        tvComplaint = (TextView) findViewById(R.id.pop_complaints);
        //删除
        tvDel = (TextView) findViewById(R.id.pop_del);
        //设为私密
        tvPrivate = (TextView) findViewById(R.id.pop_private);
        // When isOwesId is true, complaint is GONE and delete and private are VISIBLE; when it is
        // false, the reverse applies.
        tvComplaint.setVisibility(isOwesId ? View.GONE : View.VISIBLE);
        tvDel.setVisibility(isOwesId ? View.VISIBLE : View.GONE);
        tvPrivate.setVisibility(isOwesId ? View.VISIBLE : View.GONE);

        cancel = (TextView) findViewById(R.id.pop_more_cancle);
        // Hidden items still get the listener but cannot be tapped while they are GONE.
        setViewClickListener(this, tvComplaint, tvDel, tvPrivate, cancel);
    }

    @Override
    protected Animation initShowAnimation() {
        // Slides in vertically over 300 ms, and the exit animation runs the reverse.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_moment_more);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_complaints:
                mListener.onComplaintListener();
                dismiss();
                break;
            case R.id.pop_del:
                mListener.onDelListener();
                dismiss();
                break;
            case R.id.pop_private:
                mListener.onPrivateListener();
                dismiss();
                break;
            case R.id.pop_more_cancle:
                dismiss();
                break;
            // Any other id is ignored.
            default:
        }
    }
}
