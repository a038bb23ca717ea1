/*
 * Invite sheet that shows the user's avatar, name and coordinates from stored preferences. It
 * offers sharing to WeChat friends, the WeChat circle or QQ, copying a text, or cancel. The share
 * actions are delegated to ITribeInviteListener, and the circle action also receives a bitmap of
 * the profile layout. The copy action is handled here. Every click ends by dismissing the popup.
 */
package com.welmerel.bild.weight.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmerel.bild.R;
import com.welmerel.bild.util.ScreenUtil;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.SharedPreferenceUtil;
import com.welmerel.bild.util.ToastUtil;
import com.welmerel.bild.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class FeiendInviteWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * The three share items call this without a null check, so a listener is required.
     */
    private ITribeInviteListener mListener;
    /**
     * Profile card layout that is rendered into the bitmap for the WeChat circle action.
     */
    private LinearLayout linearLayout;

    public interface ITribeInviteListener {
        void onWeChatFriendsListener();
        void onWeChatCircleListener(Bitmap bitmap);
        void onQQFriendsListener();
    }

    public FeiendInviteWindow(Context context, ITribeInviteListener listener) {
        super(context);
        mListener = listener;

        TextView tvWeChatFriends = (TextView) findViewById(R.id.tv_wechat_friends);
        TextView tvWeChatCircle = (TextView) findViewById(R.id.tv_wechat_circle);
        TextView tvQQFriends = (TextView) findViewById(R.id.tv_qq_friends);
        TextView tvCopy = (TextView) findViewById(R.id.tv_copy);
        TextView cancel = (TextView) findViewById(R.id.tv_cancle);
        linearLayout = (LinearLayout) findViewById(R.id.layout_share);
        CircleImageView ivMyAvatar = (CircleImageView) findViewById(R.id.iv_my_avatar);
        TextView tvMyName = (TextView) findViewById(R.id.tv_myname);
        TextView tvMyId = (TextView) findViewById(R.id.tv_my_id);
        // Avatar, name and coordinates are read once here, so later preference changes only appear
        // in a newly built popup.
        SetImageUtil.loadImage(context, SharedPreferenceUtil.getInstance().myAvatar(),ivMyAvatar,51);
        tvMyName.setText(SharedPreferenceUtil.getInstance().myUserName());
        tvMyId.setText(SharedPreferenceUtil.getInstance().myUserCoordinates());
        setViewClickListener(this,tvCopy,cancel);
        setViewClickListener(this,tvCopy, tvWeChatFriends, tvWeChatCircle, tvQQFriends, cancel);
    }

    @Override
    protected Animation initShowAnimation() {
        // Same vertical slide as the other popups, but over 320 ms.
        return getTranslateVerticalAnimation(1, 0, 320);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 320);
    }

    @Override
    public View getClickToDismissView() {
        // Taps on the popup's root view dismiss it.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_friend_invite);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_copy:
                // Copies the string from Util.getCopyStr and tells the user it can be pasted to a
                // friend.
                Util.copyToClipBoard(getContext(),Util.getCopyStr());
                ToastUtil.show("已复制到粘贴板，可以直接粘贴链接发送给好友");
                dismiss();
                break;
            case R.id.tv_qq_friends:
                mListener.onQQFriendsListener();
                dismiss();
                break;
            case R.id.tv_wechat_circle:
                // The bitmap is taken before dismiss, while the card layout is still attached.
                mListener.onWeChatCircleListener(ScreenUtil.getLinearLayoutBitmap(linearLayout));
                dismiss();
                break;
            case R.id.tv_wechat_friends:
                mListener.onWeChatFriendsListener();
                dismiss();
                break;
            // Any other id also just dismisses.
            default:
                dismiss();
                break;
        }
    }

}
