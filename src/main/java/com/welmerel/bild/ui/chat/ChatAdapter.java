/*
 * Binds chat messages from the Rong IM model into a RecyclerView list, picking a row layout for
 * each message from its content class and send direction. The type delegate set up in the
 * constructor maps a message to a view type and layout. convert then fills the shared time header,
 * then either the send-status indicators or the peer avatar, then the content-specific part. Image
 * rows size themselves from the decoded bitmap. Voice rows scale their width by duration and
 * animate while the shared AudioPlayManager is playing that message's URI. The peer avatar and the
 * image preview watcher come from setters and may be left unset.
 */
package com.welmerel.bild.ui.chat;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dongtu.sdk.widget.DTImageView;
import com.dongtu.store.DongtuStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.welmerel.bild.R;
import com.welmerel.bild.model.entity.Images;
import com.welmerel.bild.model.entity.MomentEntity;
import com.welmerel.bild.model.entity.TopicDetailEntity;
import com.welmerel.bild.rongim.manager.AudioPlayManager;
import com.welmerel.bild.rongim.manager.AudioRecordManager;
import com.welmerel.bild.rongim.manager.IAudioPlayListener;
import com.welmerel.bild.rongim.message.DChatDongTuMessage;
import com.welmerel.bild.rongim.message.DChatFeiendMessage;
import com.welmerel.bild.rongim.message.DChatTipMessage;
import com.welmerel.bild.rongim.message.DChatTopicMessage;
import com.welmerel.bild.rongim.message.DchatMomentMessage;
import com.welmerel.bild.ui.play.RecodePlayActivity;
import com.welmerel.bild.util.PixelUtil;
import com.welmerel.bild.util.SetImageUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.CornerView;
import com.welmerel.bild.weight.glide.GlideApp;
import com.welmerel.bild.weight.ninegrid.IKNinePhotoView;
import com.welmerel.bild.weight.ninegrid.NineGridLayoutAdapter;
import com.welmerel.bild.weight.tyyimageview.ImageWatcher;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a list of Message objects. One list can mix incoming and outgoing text, image,
 * voice and sticker rows with shared-post and notice rows, because the view type is chosen per
 * message.
 */
public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {


    /**
     * View type ids returned by the type delegate. Directional kinds come in pairs: FROM_ is used
     * for received messages and TO_ for messages this user sent, and every id has its own
     * registerItemType entry in the constructor.
     */
    public static final int FROM_USER_MSG = 0;
    public static final int TO_USER_MSG = 1;
    public static final int FROM_USER_IMG = 2;
    public static final int TO_USER_IMG = 3;
    public static final int TYPE_TOPIC = 4;
    public static final int TYPE_TIP = 5;
    public static final int FROM_USER_AUDIO = 6;
    public static final int TO_USER_AUDIO = 7;
    public static final int FROM_USER_DONGTU = 8;
    public static final int TO_USER_DONGTU = 9;
    public static final int TYPE_FRIEND = 10;
    public static final int TYPE_MOMENT = 11;
    /**
     * Fallback type for content classes the delegate does not recognize. It uses the notice layout
     * and is filled by unKnownLayout.
     */
    public static final int TYPE_NNKNOWN = 400;
    /**
     * Longest and shortest bubble side for image messages, taken from PixelUtil.dp2px for 97 and
     * 39 and used directly as layout pixel sizes.
     */
    private float MAX_IMG_LENGTH = PixelUtil.dp2px(97);
    private float MIN_IMG_LENGTH = PixelUtil.dp2px(39);
    /**
     * Peer avatar URL. When it is non-empty it overrides the portrait carried in the user info of
     * each received message.
     */
    private String targetAvatar = "";
    /**
     * Elongation threshold MAX/MIN, about 97/39 ≈ 2.49 when both lengths scale by the same factor.
     * Images stretched beyond it are clamped to MAX by MIN instead of keeping their proportions.
     * It must stay declared after both lengths, because field initializers run in textual order.
     */
    private float ASPECT_RATIO = MAX_IMG_LENGTH / MIN_IMG_LENGTH;
    /**
     * Optional full-screen image viewer. Every click handler checks it for null, so image taps do
     * nothing until setmImageWatcher has been called.
     */
    private ImageWatcher mImageWatcher;

    public void setmImageWatcher(ImageWatcher mImageWatcher) {
        this.mImageWatcher = mImageWatcher;

    }

    /**
     * Read on every bind by setUserAvatar, so rows already on screen keep the old avatar until
     * they are bound again.
     */
    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    /**
     * Installs the type delegate and its layout table. Every type that getItemType can return has
     * a matching registerItemType call below.
     */
    public ChatAdapter(List<Message> data) {
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<Message>() {
            @Override
            protected int getItemType(Message msg) {
                // Every branch below assigns this, so the initial 0 is never what is returned.
                int convertViewType = 0;

                // SEND marks messages written by this user, and those get the TO_ layouts.
                boolean isSelf = (msg.getMessageDirection() == Message.MessageDirection.SEND);

                // Checks run on the content's runtime class in this order, and anything unmatched
                // falls to TYPE_NNKNOWN. Topic, moment, tip and friend types do not depend on
                // direction.
                if (msg.getContent() instanceof TextMessage) {

                    convertViewType = isSelf ? TO_USER_MSG : FROM_USER_MSG;
                } else if (msg.getContent() instanceof ImageMessage) {

                    convertViewType = isSelf ? TO_USER_IMG : FROM_USER_IMG;
                } else if (msg.getContent() instanceof VoiceMessage) {
                    convertViewType = isSelf ? TO_USER_AUDIO : FROM_USER_AUDIO;
                } else if (msg.getContent() instanceof DChatDongTuMessage) {
                    convertViewType = isSelf ? TO_USER_DONGTU : FROM_USER_DONGTU;
                } else if (msg.getContent() instanceof DChatTopicMessage) {
                    convertViewType = TYPE_TOPIC;
                } else if (msg.getContent() instanceof DchatMomentMessage) {
                    convertViewType = TYPE_MOMENT;
                } else if (msg.getContent() instanceof DChatTipMessage) {
                    convertViewType = TYPE_TIP;
                } else if (msg.getContent() instanceof DChatFeiendMessage) {
                    convertViewType = TYPE_FRIEND;
                } else {
                    convertViewType = TYPE_NNKNOWN;
                }

                return convertViewType;
            }
        });
        // Topic and moment share one layout, and tip, friend and unknown share the notice layout,
        // so their binders look up the same view ids.
        getMultiTypeDelegate()
                .registerItemType(FROM_USER_MSG, R.layout.layout_msgfrom_list_item)
                .registerItemType(TO_USER_MSG, R.layout.layout_msgto_list_item)
                .registerItemType(FROM_USER_IMG, R.layout.layout_imagefrom_list_item)
                .registerItemType(TO_USER_IMG, R.layout.layout_imageto_list_item)
                .registerItemType(FROM_USER_AUDIO, R.layout.layout_audiofrom_list_item)
                .registerItemType(TO_USER_AUDIO, R.layout.layout_audioto_list_item)
                .registerItemType(FROM_USER_DONGTU, R.layout.layout_dongtufrom_list_item)
                .registerItemType(TO_USER_DONGTU, R.layout.layout_dongtuto_list_item)
                .registerItemType(TYPE_TOPIC, R.layout.layout_chat_topic_list_item)
                .registerItemType(TYPE_MOMENT, R.layout.layout_chat_topic_list_item)
                .registerItemType(TYPE_TIP, R.layout.layout_tip_list_item)
                .registerItemType(TYPE_FRIEND, R.layout.layout_tip_list_item)
                .registerItemType(TYPE_NNKNOWN, R.layout.layout_tip_list_item);
    }

    /**
     * Runs for each row bind. It fills the time header, then the direction-specific part, then the
     * content part. The content part is chosen by the same instanceof order as getItemType, so the
     * layout picked for the type holds the views that binder looks up.
     */
    @Override
    protected void convert(BaseViewHolder helper, Message item) {

        // Every registered layout must contain mychat_time, because it is looked up before the
        // content type is checked.
        TextView dateText = helper.getView(R.id.mychat_time);
        dateText.setText(Util.ImTime(item.getSentTime()));
        // The first row always shows its time. A later row asks Util.isShowChatTime with its own
        // and the previous message's sent time and a gap of 60, and the header shows only when
        // that returns true, so a run of close messages shares one header.
        if (helper.getLayoutPosition() == 0) {
            dateText.setVisibility(View.VISIBLE);
        } else {
            // Uses the layout position, so the neighbour is the message displayed directly above
            // this row.
            Message preMsg = getItem(helper.getLayoutPosition() - 1);
            dateText.setVisibility(Util.isShowChatTime(item.getSentTime(), preMsg.getSentTime(), 60) ? View.VISIBLE : View.GONE);
        }

        // Outgoing text, image, voice and sticker rows get the spinner and error icon. Outgoing
        // topic, moment and notice rows get neither. Received messages of any type go to
        // setUserAvatar instead.
        if (item.getMessageDirection() == Message.MessageDirection.SEND) {
            if (item.getContent() instanceof TextMessage || item.getContent() instanceof ImageMessage ||
                    item.getContent() instanceof VoiceMessage || item.getContent() instanceof DChatDongTuMessage)
                setStatus(helper, item);
        } else {
            setUserAvatar(helper, item);
        }

        if (item.getContent() instanceof TextMessage)
            setTextMsgContent(helper, item);
        else if (item.getContent() instanceof ImageMessage)
            setImageMsgContent(helper, item);
        else if (item.getContent() instanceof DChatDongTuMessage) {
            setDongTuMsgContent(helper, item);
        } else if (item.getContent() instanceof VoiceMessage)
            setVoiceMsgContent(helper, item);
        else if (item.getContent() instanceof DChatTopicMessage) {
            setTopicContent(helper, item);
        } else if (item.getContent() instanceof DchatMomentMessage) {
            setMomentContent(helper, item);
        } else if (item.getContent() instanceof DChatTipMessage) {
            tipLayout(helper, item);
        } else if (item.getContent() instanceof DChatFeiendMessage) {
            friendLayout(helper, item);
        } else {
            unKnownLayout(helper, item);
        }

    }

    private void setUserAvatar(BaseViewHolder helper, Message item) {
        CircleImageView tb_head_icone = helper.getView(R.id.tb_other_user_icon);
        if (TextUtils.isEmpty(targetAvatar)) {
            if (item.getContent().getUserInfo() != null)
                SetImageUtil.loadImage(mContext, item.getContent().getUserInfo().getPortraitUri().toString().replace("file://", ""), tb_head_icone, 40);
        } else {
            SetImageUtil.loadImage(mContext, targetAvatar, tb_head_icone, 40);
        }
    }

    /**
     * Maps sent status to indicators. SENDING shows the progress bar, FAILED shows the error icon,
     * and any other status hides both. The error icon is registered as a child click, so the
     * adapter's child-click listener receives taps on it.
     */
    private void setStatus(BaseViewHolder helper, Message item) {
        ImageView errorImg = helper.getView(R.id.img_error);
        ProgressBar progressBar = helper.getView(R.id.progress_loading);
        progressBar.setVisibility(item.getSentStatus() == Message.SentStatus.SENDING ? View.VISIBLE : View.GONE);
        errorImg.setVisibility(item.getSentStatus() == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.img_error);

    }

    /**
     * Shows the message text. A long press opens a confirm dialog, and confirming copies the full
     * text through Util.copyToClipBoard.
     */
    private void setTextMsgContent(BaseViewHolder helper, Message item) {
        TextView msg_content = helper.getView(R.id.tv_content);
        TextMessage textMessage = (TextMessage) item.getContent();
        msg_content.setText(textMessage.getContent());
        // The listener is replaced on every bind, so the dialog copies the text of the message
        // currently bound to this row.
        msg_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The negative button has a null listener, so it only closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setMessage("复制文本内容")                           //弹出对话框
                        .setCancelable(false)                                  //用户按返回键不能取消对话框
                        .setNegativeButton(mContext.getString(R.string.bt_cancel), null)
                        .setPositiveButton(mContext.getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Util.copyToClipBoard(mContext, textMessage.getContent());
                            }
                        })
                        .show();

                // Reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * Prefers the remote media URL and falls back to the local thumbnail URI. If both are null,
     * the Images link stays unset.
     */
    private void setImageMsgContent(BaseViewHolder helper, Message item) {
        ImageView image_message = helper.getView(R.id.image_message);
        TextView tvLength = helper.getView(R.id.tv_length_img);
        ImageMessage imageMessage = (ImageMessage) item.getContent();
        Images images = new Images();
        if (imageMessage.getMediaUrl() != null)
            images.setLink(imageMessage.getMediaUrl().toString());
        else if (imageMessage.getThumUri() != null) {
            images.setLink(imageMessage.getThumUri().toString());
        }
        // The GIF badge is hidden first and shown again only when the extra JSON has isGif set to
        // true, so a recycled row does not keep a badge from an earlier image.
        tvLength.setVisibility(View.GONE);
        if (!Util.strIsEmpty(imageMessage.getExtra())) {
            Gson gson = new GsonBuilder().create();
            // Gson parses into an untyped Map, so a JSON true arrives as a Boolean and the cast
            // below unboxes it. The containsKey check skips the badge when the key is absent.
            Map extraMap = gson.fromJson(imageMessage.getExtra(), Map.class);
            if (extraMap != null) {
                if (extraMap.containsKey("isGif") && (boolean) extraMap.get("isGif")) {
                    tvLength.setVisibility(View.VISIBLE);
                    tvLength.setText("GIF");
                }
            }
        }
        // Layout size is only known once Glide has decoded the bitmap, so the view is resized
        // inside the callback. The decoded width and height are also written back into images,
        // which the click preview below reuses. A load that ends after the row was bound to
        // another message is dropped.
        image_message.setTag(images);
        GlideApp.with(mContext).asBitmap().load(images.getLink()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (image_message.getTag() != images) return;

                // Keeps the longer side at MAX. Suppose dp2px gives 194 and 78, a ratio of about
                // 2.49. A 300x600 bitmap is taller by more than 10 with ratio 2, so it becomes 194
                // tall and 194*300/600=97 wide. A 100x400 bitmap has ratio 4 and is clamped to 78
                // wide by 194 tall. A 400x405 bitmap differs by under 10 and becomes a 194 square.
                ViewGroup.LayoutParams layoutParams = image_message.getLayoutParams();
                images.setW(resource.getWidth());
                images.setH(resource.getHeight());
                float h = images.getH();
                float w = images.getW();
                // The margin of 10 pixels keeps near-square images on the square branch rather
                // than sizing them by their tiny difference.
                if (h > w && h - w > 10) {
                    if (h / w > ASPECT_RATIO) {
                        layoutParams.height = (int) MAX_IMG_LENGTH;
                        layoutParams.width = (int) MIN_IMG_LENGTH;
                    } else {
                        layoutParams.height = (int) MAX_IMG_LENGTH;
                        layoutParams.width = (int) (MAX_IMG_LENGTH * w / h);
                    }
                } else if (w > h && w - h > 10) {
                    if (w / h > ASPECT_RATIO) {
                        layoutParams.width = (int) MAX_IMG_LENGTH;
                        layoutParams.height = (int) MIN_IMG_LENGTH;
                    } else {
                        layoutParams.width = (int) MAX_IMG_LENGTH;
                        layoutParams.height = (int) (MAX_IMG_LENGTH * h / w);
                    }

                } else {
                    layoutParams.height = (int) MAX_IMG_LENGTH;
                    layoutParams.width = (int) MAX_IMG_LENGTH;

                }
                // The new params are applied before the bitmap, so the view has been resized when
                // the image is set.
                image_message.setLayoutParams(layoutParams);
                image_message.setImageBitmap(resource);


            }
        });


        // Wraps this single Images entry in a one-item list, with this view as the only source
        // view. Width and height are filled only if the bitmap has already loaded.
        image_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Images> imagesList = new ArrayList<>();
                imagesList.add(images);
                if (mImageWatcher != null)
                    mImageWatcher.show((ImageView) view, Arrays.asList(image_message), imagesList);
            }
        });
    }

    /**
     * Sticker rows read sticker_url and data_id from the extra JSON and hand them to DongtuStore
     * with a dp2px(150) size for both sides. With an empty extra, or one that parses to null,
     * nothing is loaded on this bind.
     */
    private void setDongTuMsgContent(BaseViewHolder helper, Message item) {
        DTImageView image_message = helper.getView(R.id.chat_item_content_dt_image);
        DChatDongTuMessage dongTuMessage = (DChatDongTuMessage) item.getContent();

        if (!Util.strIsEmpty(dongTuMessage.getExtra())) {
            Gson gson = new GsonBuilder().create();
            Map extraMap = gson.fromJson(dongTuMessage.getExtra(), Map.class);
            if (extraMap != null) {
                DongtuStore.loadImageInto(image_message, (String) extraMap.get("sticker_url"), (String) extraMap.get("data_id"), PixelUtil.dp2px(150), PixelUtil.dp2px(150));
            }
        }
    }


    /**
     * Voice bubbles grow linearly from 70 to 204 dp with duration, and +0.5f rounds each end to
     * the nearest pixel. The step uses integer division. At density 2, min 140 and max 408 leave
     * 268; if getMaxVoiceDuration returned 60, the step is 268/60=4, so a duration of 10 gives
     * 4*10+140=180 px.
     */
    private void setVoiceMsgContent(BaseViewHolder helper, Message item) {
        ImageView audioImg = helper.getView(R.id.rc_img);
        TextView leftAudio = helper.getView(R.id.rc_left);
        TextView rightAudio = helper.getView(R.id.rc_right);
        VoiceMessage voiceMessage = (VoiceMessage) item.getContent();
        // played is true only while the shared player is playing and its URI equals this message's
        // URI. It decides between the running animation and the static icon.
        boolean played = false;
        if (AudioPlayManager.getInstance().isPlaying() && AudioPlayManager.getInstance().getPlayingUri().equals(voiceMessage.getUri()))
            played = true;

        float density = mContext.getResources().getDisplayMetrics().density;
        int minWidth = (int) (70 * density + 0.5f);
        int maxWidth = (int) (204 * density + 0.5f);
        int maxDuration = AudioRecordManager.getInstance().getMaxVoiceDuration();
        int currentWidth = (maxWidth - minWidth) / maxDuration * voiceMessage.getDuration() + minWidth;
        audioImg.getLayoutParams().width = currentWidth;
        // Sent voice shows the duration on the left with the icon aligned to the end. Received
        // voice shows it on the right aligned to the start. A duration of 12 is shown as 12".
        if (item.getMessageDirection() == Message.MessageDirection.SEND) {
            leftAudio.setText(String.format("%s\"", voiceMessage.getDuration()));
            leftAudio.setVisibility(View.VISIBLE);
            rightAudio.setVisibility(View.GONE);
            audioImg.setScaleType(ImageView.ScaleType.FIT_END);
            audioImg.setBackgroundResource(R.drawable.bg_shape_yellow_800);
            // When played, this animation drawable is placed on the view and started. Otherwise a
            // static play icon is set instead.
            AnimationDrawable voiceAnimation = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.rc_an_voice_sent);

            if (played) {
                audioImg.setImageDrawable(voiceAnimation);
                if (voiceAnimation != null)
                    voiceAnimation.start();

            } else {
                audioImg.setImageDrawable(audioImg.getResources().getDrawable(R.drawable.rc_ic_voice_sent_play3));
                if (voiceAnimation != null)
                    voiceAnimation.stop();
            }
        } else {
            rightAudio.setText(String.format("%s\"", voiceMessage.getDuration()));
            rightAudio.setVisibility(View.VISIBLE);
            leftAudio.setVisibility(View.GONE);
            audioImg.setBackgroundResource(R.drawable.bg_shape_gray_100);
            // Received voice uses the receive animation and a gray background. The scale type is
            // set after the drawable, at the end of this branch.
            AnimationDrawable voiceAnimation = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.rc_an_voice_receive);
            if (played) {
                audioImg.setImageDrawable(voiceAnimation);
                if (voiceAnimation != null)
                    voiceAnimation.start();

            } else {

                audioImg.setImageDrawable(audioImg.getResources().getDrawable(R.drawable.rc_ic_voice_receive_play3));
                if (voiceAnimation != null)
                    voiceAnimation.stop();


            }
            audioImg.setScaleType(ImageView.ScaleType.FIT_START);
        }

    }


    /**
     * Parses the topic JSON into TopicDetailEntity and stores it on the message through setEntity.
     * It then fills the shared post card: source line, time, text with copy on long press,
     * publisher name, and one media section chosen by category (1 images, 2 voice, 3 video).
     */
    private void setTopicContent(BaseViewHolder helper, Message item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        CornerView layoutOneImg = helper.getView(R.id.layout_one_img);
        ImageView oneImage = helper.getView(R.id.img_one_image);
        TextView tvLength = helper.getView(R.id.tv_length_img);
        IKNinePhotoView imageGrideView = helper.getView(R.id.layout_ninegrid);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tvMsgFrom = helper.getView(R.id.tv_msg_from);
        FrameLayout layoutVoice = helper.getView(R.id.layout_audio);
        ImageView audioImg = helper.getView(R.id.rc_img);
        TextView rightAudio = helper.getView(R.id.rc_right);
        CardView videoLayout = helper.getView(R.id.layout_video);
        ImageView videoImg = helper.getView(R.id.img_video);
        DChatTopicMessage topicMessage = (DChatTopicMessage) item.getContent();
        // The source line depends only on direction: one fixed string for posts this user shared,
        // another for posts received.
        String msgFrom = item.getMessageDirection() == Message.MessageDirection.SEND ? "我向 Ta 分享了该内容" : "Ta 向我分享了该内容";
        tvMsgFrom.setText(msgFrom);
        Gson gson = new Gson();
        TopicDetailEntity topicDetailEntity = gson.fromJson(topicMessage.getContent(), new TypeToken<TopicDetailEntity>() {
        }.getType());
        // Image, voice and video sections start hidden on every bind so a recycled row does not
        // keep them. Only the matching category shows its own section again.
        layoutVoice.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        layoutOneImg.setVisibility(View.GONE);
        imageGrideView.setVisibility(View.GONE);
        // With a null entity, this bind sets only the source line and the hidden media sections.
        if (topicDetailEntity != null) {
            topicMessage.setEntity(topicDetailEntity);
            tv_time.setText(Util.convertToFeedTimeStr(topicDetailEntity.getCreatedAt()));
            tvTitle.setText(topicDetailEntity.getText());
            tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    new AlertDialog.Builder(mContext)
                            .setMessage("复制文本内容")                           //弹出对话框
                            .setCancelable(false)                                  //用户按返回键不能取消对话框
                            .setNegativeButton(mContext.getString(R.string.bt_cancel), null)
                            .setPositiveButton(mContext.getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Util.copyToClipBoard(mContext, topicDetailEntity.getText());
                                }
                            })
                            .show();

                    return false;
                }
            });
            tv_name.setText(topicDetailEntity.getPublisher().getName());
            List<Images> imagesList = topicDetailEntity.getImages();
            // Category 1 chooses by image count. No images hides both image views, one image uses
            // the single-image card, and two or more use the nine-grid.
            if (topicDetailEntity.getCategory() == 1) {
                layoutVoice.setVisibility(View.GONE);
                if (Util.listIsEmpty(imagesList)) {
                    layoutOneImg.setVisibility(View.GONE);
                    imageGrideView.setVisibility(View.GONE);
                } else if (imagesList.size() == 1) {
                    layoutOneImg.setVisibility(View.VISIBLE);
                    imageGrideView.setVisibility(View.GONE);
                    Images images = topicDetailEntity.getImages().get(0);
                    ViewGroup.LayoutParams layoutParams = oneImage.getLayoutParams();
                    // Uses the size stored with the image. Wider by more than 10 gives a 187 by
                    // 141 dp landscape card, taller by more than 10 gives 141 by 187 portrait, and
                    // anything closer gives a 141 square. E.g. 800x600 is landscape and 600x605 is
                    // square.
                    if (images.getW() > images.getH() && (images.getW() - images.getH()) > 10) {
                        layoutParams.height = PixelUtil.dp2px(141);
                        layoutParams.width = PixelUtil.dp2px(187);
                    } else if (images.getW() < images.getH() && (images.getH() - images.getW()) > 10) {
                        layoutParams.height = PixelUtil.dp2px(187);
                        layoutParams.width = PixelUtil.dp2px(141);
                    } else {
                        layoutParams.height = PixelUtil.dp2px(141);
                        layoutParams.width = PixelUtil.dp2px(141);
                    }
                    oneImage.setLayoutParams(layoutParams);
                    Util.lengthTvIsShow(mContext, images, tvLength);
                    // Loads at the card's final pixel size, which was computed just above.
                    SetImageUtil.loadImage(mContext, images.getLink(), oneImage, layoutParams.width, layoutParams.height);
                    oneImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<String> nameList = new ArrayList<>();
                            nameList.add(images.getLink());
                            if (mImageWatcher != null)
                                mImageWatcher.show((ImageView) view, Arrays.asList(oneImage), topicDetailEntity.getImages());
                        }
                    });
                } else {
                    layoutOneImg.setVisibility(View.GONE);
                    imageGrideView.setVisibility(View.VISIBLE);
                    // The grid is cleared before its click listener and adapter are replaced for
                    // this post's image list.
                    imageGrideView.clearRecycler();
                    imageGrideView.setOnImageClickListener(new IKNinePhotoView.OnImageClickListener() {
                        @Override
                        public void onImageClick(int position, View view) {
                            // The preview opens only when the grid has one image view per image,
                            // so positions in the view list line up with the image list.
                            if (mImageWatcher != null && imageGrideView.getImageViews().size() == topicDetailEntity.getImages().size())
                                mImageWatcher.show((ImageView) view, imageGrideView.getImageViews(), topicDetailEntity.getImages());
                        }
                    });
                    imageGrideView.setAdapter(new NineGridLayoutAdapter(mContext, topicDetailEntity.getImages()));
                }
            } else if (topicDetailEntity.getCategory() == 2 && topicDetailEntity.getVoice() != null && !TextUtils.isEmpty(topicDetailEntity.getVoice().getVoice_url())) {
                Uri uri = Uri.parse(topicDetailEntity.getVoice().getVoice_url());
                layoutVoice.setVisibility(View.VISIBLE);
                boolean played = false;
                if (AudioPlayManager.getInstance().isPlaying() && AudioPlayManager.getInstance().getPlayingUri().equals(uri))
                    played = true;
                float density = mContext.getResources().getDisplayMetrics().density;
                int minWidth = (int) (70 * density + 0.5f);
                int maxWidth = (int) (204 * density + 0.5f);
                int maxDuration = AudioRecordManager.getInstance().getMaxVoiceDuration();
                // Same width formula as voice messages, driven here by the post's second count
                // instead of a message duration.
                int currentWidth = (maxWidth - minWidth) / maxDuration * topicDetailEntity.getVoice().getSecond() + minWidth;
                audioImg.getLayoutParams().width = currentWidth;
                String second = topicDetailEntity.getVoice().getSecond() + "";
                rightAudio.setText(String.format("%s\"", second));
                rightAudio.setVisibility(View.VISIBLE);
                // Shared posts use a white bubble and the receive-style animation whatever the
                // direction.
                audioImg.setBackgroundResource(R.drawable.bg_shape_white_800);
                AnimationDrawable voiceAnimation = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.rc_an_voice_receive);
                if (played) {
                    audioImg.setImageDrawable(voiceAnimation);
                    if (voiceAnimation != null)
                        voiceAnimation.start();

                } else {

                    audioImg.setImageDrawable(audioImg.getResources().getDrawable(R.drawable.rc_ic_voice_receive_play3));
                    if (voiceAnimation != null)
                        voiceAnimation.stop();


                }
                audioImg.setScaleType(ImageView.ScaleType.FIT_START);

                // A tap toggles playback. If this URI is already playing, the player is stopped
                // unless isInVOIPMode is true, the recorder is destroyed, and every row is rebound
                // so the animation ends. Otherwise playback starts and the list is rebound on
                // start and on completion, so each row recomputes played.
                layoutVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AudioPlayManager.getInstance().isPlaying() && AudioPlayManager.getInstance().getPlayingUri().equals(uri)) {
                            if (!AudioPlayManager.getInstance().isInVOIPMode(mContext))
                                AudioPlayManager.getInstance().stopPlay();
                            AudioRecordManager.getInstance().destroyRecord();
                            notifyDataSetChanged();
                        } else {
                            AudioPlayManager.getInstance().startPlay(mContext, uri, new IAudioPlayListener() {
                                @Override
                                public void onStart(Uri playingUri) {
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onStop(Uri playingUri) {
                                }

                                @Override
                                public void onComplete(Uri playingUri) {
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
            } else if (topicDetailEntity.getCategory() == 3 && topicDetailEntity.getVideo() != null && !TextUtils.isEmpty(topicDetailEntity.getVideo().getVideo_url())) {
                videoLayout.setVisibility(View.VISIBLE);
                SetImageUtil.loadImage(mContext, topicDetailEntity.getVideo().getVideo_url(), videoImg);
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RecodePlayActivity.actionStart(mContext, topicDetailEntity.getVideo().getVideo_url());
                    }
                });
            }
        }

    }

    /**
     * Fills the same card layout as topic posts, from a MomentEntity. Type 1 is a single image
     * shown as a fixed 141 dp square, and type 2 is a video. Unlike topics, the entity is not
     * stored on the message, and the name comes from the message's user info.
     */
    private void setMomentContent(BaseViewHolder helper, Message item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        CornerView layoutOneImg = helper.getView(R.id.layout_one_img);
        ImageView oneImage = helper.getView(R.id.img_one_image);
        TextView tvLength = helper.getView(R.id.tv_length_img);
        IKNinePhotoView imageGrideView = helper.getView(R.id.layout_ninegrid);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tvMsgFrom = helper.getView(R.id.tv_msg_from);
        FrameLayout layoutVoice = helper.getView(R.id.layout_audio);
        ImageView audioImg = helper.getView(R.id.rc_img);
        TextView rightAudio = helper.getView(R.id.rc_right);
        CardView videoLayout = helper.getView(R.id.layout_video);
        ImageView videoImg = helper.getView(R.id.img_video);
        DchatMomentMessage momentMessage = (DchatMomentMessage) item.getContent();
        // The source line is again fixed by direction only.
        String msgFrom = item.getMessageDirection() == Message.MessageDirection.SEND ? "我通过时刻相册向 Ta 发起对话" : "Ta 通过时刻相册向你发起对话";
        tvMsgFrom.setText(msgFrom);
        Gson gson = new Gson();
        MomentEntity momentEntity = gson.fromJson(momentMessage.getContent(), new TypeToken<MomentEntity>() {
        }.getType());
        layoutVoice.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        layoutOneImg.setVisibility(View.GONE);
        imageGrideView.setVisibility(View.GONE);
        if (momentEntity != null) {
            tv_time.setText(Util.convertToFeedTimeStr(momentEntity.getCreatedAt()));
            tvTitle.setText(momentEntity.getText());
            tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    new AlertDialog.Builder(mContext)
                            .setMessage("复制文本内容")                           //弹出对话框
                            .setCancelable(false)                                  //用户按返回键不能取消对话框
                            .setNegativeButton(mContext.getString(R.string.bt_cancel), null)
                            .setPositiveButton(mContext.getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Util.copyToClipBoard(mContext, momentEntity.getText());
                                }
                            })
                            .show();

                    return false;
                }
            });
            tv_name.setText(momentMessage.getUserInfo().getName());
            String url = momentEntity.getUrl();
            // This Images object holds just the link, with no width or height. It is the single
            // item handed to the watcher on click.
            Images images = new Images();
            images.setLink(url);
            // Type 1 with an empty URL hides both image views.
            if (momentEntity.getType() == 1) {
                layoutVoice.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(url)) {
                    layoutOneImg.setVisibility(View.VISIBLE);
                    imageGrideView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = oneImage.getLayoutParams();
                    layoutParams.height = PixelUtil.dp2px(141);
                    layoutParams.width = PixelUtil.dp2px(141);
                    oneImage.setLayoutParams(layoutParams);
                    SetImageUtil.loadImage(mContext, url, oneImage, layoutParams.width, layoutParams.height);
                    oneImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Images> nameList = new ArrayList<>();
                            nameList.add(images);
                            if (mImageWatcher != null)
                                mImageWatcher.show((ImageView) view, Arrays.asList(oneImage), nameList);
                        }
                    });
                } else {
                    layoutOneImg.setVisibility(View.GONE);
                    imageGrideView.setVisibility(View.GONE);
                }
            } else if (momentEntity.getType() == 2 && !TextUtils.isEmpty(momentEntity.getUrl())) {
                videoLayout.setVisibility(View.VISIBLE);
                SetImageUtil.loadImage(mContext, momentEntity.getUrl(), videoImg);
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RecodePlayActivity.actionStart(mContext, momentEntity.getUrl());
                    }
                });
            }
        }

    }

    /**
     * Tip, friend and unknown rows all write into mychat_tip of the shared notice layout. Tip rows
     * take their text from gettip.
     */
    private void tipLayout(BaseViewHolder helper, Message item) {
        TextView tipText = helper.getView(R.id.mychat_tip);
        tipText.setText(((DChatTipMessage) item.getContent()).gettip());
    }

    /**
     * Friend rows show the content string of the friend message.
     */
    private void friendLayout(BaseViewHolder helper, Message item) {
        TextView tipText = helper.getView(R.id.mychat_tip);
        tipText.setText(((DChatFeiendMessage) item.getContent()).getContent());
    }

    private void unKnownLayout(BaseViewHolder helper, Message item) {
        TextView tipText = helper.getView(R.id.mychat_tip);
        // A fixed text asking the user to upgrade the app to see this message type, shown for any
        // content class the adapter does not recognize.
        tipText.setText("未知消息类型，请升级最新版本查看");
    }

}
