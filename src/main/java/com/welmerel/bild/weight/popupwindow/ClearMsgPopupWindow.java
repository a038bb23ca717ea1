/*
 * A sliding popup with three message actions plus cancel. Each action calls the matching
 * ClearMsgListener method and then dismisses; cancel only dismisses.
 */
package com.welmerel.bild.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.welmerel.bild.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description: 清空消息弹窗
 */
public class ClearMsgPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private TextView tvDisturb;
    private TextView tvClear;
    private TextView tvRead;
    private TextView cancel;
    /**
     * onClick calls this without a null check, so callers must pass a listener.
     */
    private ClearMsgListener mListener;

    public interface ClearMsgListener {
        /**
         * 开启(取消）/免打扰
         */
        void onDisturbListener();

        /**
         * 清除消息
         */
        void onClearListener();

        /**
         * 全部已读
         */
        void onReadListener();
    }

    public ClearMsgPopupWindow(Context context,int disturb, ClearMsgListener listener) {
        // Views are looked up only after super(context), which builds the layout through
        // onCreatePopupView.
        super(context);
        mListener = listener;
        //开启免打扰开关

        tvDisturb = (TextView) findViewById(R.id.pop_clearmsg_disturb);
        // With disturb 1 the item reads as turning reminders on; any other value reads as turning
        // them off.
        tvDisturb.setText(disturb == 1 ? "开启聊天邀请提醒" : "聊天邀请免打扰");
        tvClear = (TextView) findViewById(R.id.pop_clearmsg_clear);
        tvRead = (TextView) findViewById(R.id.pop_clearmsg_read);
        cancel = (TextView) findViewById(R.id.pop_more_cancle);
        // One handler serves all four items and tells them apart by view id in onClick.
        setViewClickListener(this, tvDisturb, tvClear, tvRead, cancel);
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
        // Taps on the popup's root view dismiss it.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_clear_msg);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_clearmsg_disturb:
                mListener.onDisturbListener();
                dismiss();
                break;
            case R.id.pop_clearmsg_clear:
                mListener.onClearListener();
                dismiss();
                break;
            case R.id.pop_clearmsg_read:
                mListener.onReadListener();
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
