/*
 * Lets the user reply in a private RongIM conversation, with either text or one picked image.
 * showEdit adds the fragment to a FragmentManager, or dismisses it if it is already added. It
 * stores the target id and moment payload, and it can open the gallery at once. Pressing send
 * sends a DchatMomentMessage and then a TextMessage. Picking an image sends a DchatMomentMessage
 * and then an ImageMessage from onActivityResult, without pressing send. Both paths end by closing
 * the keyboard and dismissing with state loss allowed.
 */
package com.welmerel.bild.weight.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.bild.Constants;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.model.prefs.ImplPreferencesHelper;
import com.welmerel.bild.model.prefs.PreferencesHelper;
import com.welmerel.bild.rongim.message.DchatMomentMessage;
import com.welmerel.bild.util.KeyboardUtil;
import com.welmerel.bild.util.Util;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 聊天键盘
 */
public class ChatDialogFragment extends DialogFragment {
    private TextView ivSend;
    private EditText etContent;
    private ImageView toSelect;
    /**
     * Path of the compressed picked image. The empty string means no image, and the send check and
     * the button colour both treat it that way.
     */
    private String imgPth = "";
    private String voiceId;
    /**
     * Target id of the private conversation that every message here is sent to. It is set by
     * showEdit.
     */
    private String replyId;
    PreferencesHelper preferencesHelper = new ImplPreferencesHelper();
    /**
     * Outer layout of the dialog. Tapping it dismisses the dialog.
     */
    private LinearLayout bg;
    /**
     * Content passed to DchatMomentMessage.obtain before each text or image is sent.
     */
    private String momentStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Dialog的样式
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_write_comment, null);
        // A ColorDrawable of 0 is fully transparent, so the dialog window draws nothing behind the
        // inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Views must be looked up before initEvent attaches listeners to them.
        initView(view);
        initEvent();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        ivSend = view.findViewById(R.id.tv_send);
        toSelect = view.findViewById(R.id.img_to_pic);
        etContent = view.findViewById(R.id.et_content);
        bg = view.findViewById(R.id.ll_background_dialog);
    }

    private void initEvent() {
        toSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic();
            }
        });
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send is allowed when the text is non-empty without trimming, or when an image
                // path is set. Input of only spaces therefore passes this check.
                if (TextUtils.isEmpty(etContent.getText()) && TextUtils.isEmpty(imgPth)) {
                    Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    sendtext();
                    // The send calls are asynchronous, so the dialog closes without waiting for
                    // their callbacks.
                    dismiss();
                }
            }
        });
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recolours the button on every text change so it reflects the current input.
                initSendIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入的内容切换发送按钮颜色
     */
    private void initSendIcon() {
        // Uses the bright colour when the trimmed text is non-empty or an image is set, and the
        // dim colour otherwise. For example, "  " trims to length 0 and gives the dim colour.
        if ((ivSend != null && etContent.getText().toString().trim().length() > 0) || !TextUtils.isEmpty(imgPth))
            ivSend.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),  R.color.night_text_color_white90));
        else
            ivSend.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.night_text_color_white20));

    }

    //选择图片
    private void selectPic() {
        // Hides the soft keyboard before the gallery opens over the dialog.
        KeyboardUtil.closeInputKeyboard(getActivity(), etContent);
        // Single image, no crop, compressed. The request code must match the case in
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .setOutputCameraPath("/voteApp/pic")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)//裁剪比例
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .rotateEnabled(false)//是否旋转
                .scaleEnabled(true)//是否缩放
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void showEdit(FragmentManager supportFragmentManager, String tag, String replyId, String voiceId, boolean isPicture, String momentStr) {
        // Calling showEdit while the fragment is added acts as a toggle: it hides the dialog and
        // ignores the new arguments.
        if (this.isAdded()) {
            dismiss();
        } else {
            // Clears DialogFragment's private dismissed and shown flags by reflection, so an
            // instance dismissed before can be added again. Any failure is only printed, and the
            // add still runs.
            try {
                //通过反射重置DialogFragment的显示状态
                Class dc = Class.forName("androidx.fragment.app.DialogFragment");
                Field mDismissed = dc.getDeclaredField("mDismissed");
                mDismissed.setAccessible(true);
                mDismissed.set(this, false);
                Field mShownByMe = dc.getDeclaredField("mShownByMe");
                mShownByMe.setAccessible(true);
                mShownByMe.set(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fragment is added through a plain transaction under the given tag rather than
            // through show().
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.add(this, tag);
            // Allows committing after state is saved, so showing never throws; the dialog may then
            // be lost on restore. The commit runs at once, so the view exists for the picker below.
            ft.commitNowAllowingStateLoss();

            // Set after the commit; they are read only when sending. An image sent by an earlier
            // showing no longer counts as content.
            this.voiceId = voiceId;
            this.replyId = replyId;
            this.momentStr = momentStr;
            this.imgPth = "";
            // With isPicture the gallery opens right away. onActivityResult then sends the picked
            // image and dismisses the dialog, so the text box is not used.
            if (isPicture) {
                selectPic();
            }
        }
    }

    @Override
    public void dismiss() {
        // Closes the keyboard first, then dismisses with state loss allowed so a call after the
        // state is saved does not throw.
        KeyboardUtil.closeInputKeyboard(getActivity(), etContent);
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored and leave the dialog open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first selected item is used, matching maxSelectNum(1).
                    List<LocalMedia> selectListM = PictureSelector.obtainMultipleResult(data);
                    if (selectListM != null && selectListM.size() > 0) {
                        // The compressed file's path replaces the picked path, and the image is
                        // sent at once.
                        imgPth = Util.compressImage(selectListM.get(0).getPath());
                        sendimg(imgPth);
                        this.dismiss();
                    }
                    break;
            }
        }
    }

    private void sendtext() {
        // The moment message is sent before the text.
        sendMoment();
        // Text is sent untrimmed, exactly as typed.
        TextMessage textMessage = TextMessage.obtain(etContent.getText().toString());
        PreferencesHelper p = new ImplPreferencesHelper();
        // Sender id, name and avatar come from stored preferences and are attached to the message.
        UserInfo userInfo = new UserInfo(p.getUserId(), p.getUserName(), Uri.parse(p.getUserAvatar()));
        textMessage.setUserInfo(userInfo);

        // The two arguments after the content are the push text for the recipient (the sender's
        // name plus a fixed phrase) and push data built from Constants.IM_PUSH_DATA and the sender
        // id.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                replyId, textMessage, p.getUserName() + "：给你发了一条消息",
                Constants.IM_PUSH_DATA + p.getUserId(),
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private void sendimg(String imgPth) {
        sendMoment();
        ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + imgPth), Uri.parse("file://" + imgPth), true);

        PreferencesHelper p = new ImplPreferencesHelper();
        UserInfo userInfo = new UserInfo(p.getUserId(), p.getUserName(), Uri.parse(p.getUserAvatar()));
        imageMessage.setUserInfo(userInfo);

        // Uses the same push text as text messages, with push data built from a fixed prefix and
        // the sender id.
        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, replyId,
                imageMessage, p.getUserName() + "：给你发了一条消息", "voice://chat.example/conversations/private/" + p.getUserId(),
                new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                    }
                });
    }

    /**
     * Sends a DchatMomentMessage built from momentStr, before every text or image.
     */
    private void sendMoment() {
        // momentStr holds the value stored by the latest showEdit call.
        DchatMomentMessage dchatMomentMessage = DchatMomentMessage.obtain(momentStr);
        PreferencesHelper p = new ImplPreferencesHelper();
        UserInfo userInfo = new UserInfo(p.getUserId(), p.getUserName(), Uri.parse(p.getUserAvatar()));
        dchatMomentMessage.setUserInfo(userInfo);
        // Sent to the same replyId, with the same push text, as the message that follows it.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                replyId, dchatMomentMessage, p.getUserName() + "：给你发了一条消息",
                "voice://chat.example/conversations/private/" + p.getUserId(),
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }
}
