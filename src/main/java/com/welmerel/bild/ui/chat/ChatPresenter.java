/*
 * Drives the private one-to-one chat screen. It takes the current user's id, name and avatar from
 * the DataManager and the peer's id from the view. It sends text, image, DChatDongTuMessage, voice
 * and locally inserted tip messages through RongIMClient and loads history in pages of ten. It
 * also calls the app's server for profile, contact, topic, location and follow requests. When
 * MyApplication.mPoint is set, the text, image, DChatDongTuMessage and voice sends add a JSON
 * extra with lat and lon built by locationExtraMap. SDK message callbacks can arrive after the
 * view is gone, so they check mView before using it.
 */
package com.welmerel.bild.ui.chat;

import android.net.Uri;

import com.google.gson.GsonBuilder;
import com.welmerel.bild.Constants;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.http.NoDealWithSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.model.event.EventAudioFile;
import com.welmerel.bild.rongim.message.DChatDongTuMessage;
import com.welmerel.bild.rongim.message.DChatTipMessage;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.Util;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChatPresenter extends RxPresenter<IChatContract.View> implements IChatContract.Presenter {

    @Inject
    public ChatPresenter(DataManager userModel) {
        super(userModel);
    }

    @Override
    public String getMyUserId() {
        return mModel.getUserId();
    }

    /**
     * Loads the peer's profile from the server; on a result, the view's loading state ends before
     * the profile is shown.
     */
    public void getOtherUserInfo() {
        addSubscribe(mModel.getUserInfo(mView.getTargetId()).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult()).subscribeWith(new CommonSubscriber<PersonEntity>(mView) {
                    @Override
                    public void onNext(PersonEntity entity) {
                        if (mView != null) {
                            mView.endLoading();
                            mView.setUserInfo(entity);
                        }
                    }
                }));
    }

    @Override
    public void getCoversation() {
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, mView.getTargetId(),
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        if (conversation != null) {
                            getHistoryMessage(-1);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    @Override
    public void getHistoryMessage(int oldestMessageId) {
        if (mView != null) {
            // Requests at most 10 messages older than oldestMessageId in the peer's private
            // conversation. Nothing is requested when the view is gone.
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, mView.getTargetId(),
                    oldestMessageId, 10, new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            // The list is reversed in place before it is handed on, so the view
                            // receives it in the opposite order to the SDK's result.
                            Collections.reverse(messages);
                            if (mView != null) {
                                mView.setHistoryMsg(messages);
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            if (mView != null) {
                                // On failure the view still gets a call, with an empty list, so it
                                // is told the load ended even when nothing came back.
                                mView.setHistoryMsg(new ArrayList<Message>());
                            }
                        }
                    });
        }
    }

    @Override
    public void sendTextMsg() {
        // The text comes straight from the view's input field at call time.
        TextMessage content = TextMessage.obtain(mView.getEtText());
        content.setUserInfo(new UserInfo(mModel.getUserId(), mModel.getUserName(),
                Uri.parse(mModel.getUserAvatar())));
        // Without a known location the extra is left unset rather than written as an empty JSON
        // object.
        if (MyApplication.mPoint != null) {
            content.setExtra(new GsonBuilder().create().toJson(locationExtraMap()));
        }

        // The push content is the sender's name with a fixed suffix. The push data is
        // Constants.IM_PUSH_DATA followed by the sender's own id. The image, DChatDongTuMessage,
        // voice and resend paths build the same pair.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, mView.getTargetId(), content,
                mModel.getUserName() + "：给你发了一条消息", Constants.IM_PUSH_DATA + getMyUserId(),
                new IRongCallback.ISendMessageCallback() {

                    @Override
                    public void onAttached(Message message) {
                        if (mView != null) {
                            mView.msgSending(message);
                        }
                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (mView != null) {
                            mView.msgSendSuccess(message);
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (mView != null) {
                            mView.msgSendError(message, errorCode);
                        }
                    }
                });
    }

    @Override
    public void sendImageMsg(String localPath) {
        ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + localPath),
                Uri.parse("file://" + localPath), true);
        imageMessage.setUserInfo(new UserInfo(mModel.getUserId(), mModel.getUserName(),
                Uri.parse(mModel.getUserAvatar())));
        Map<String, Object> extra = new HashMap<>();
        // isGif is true when Util.getFileType returns gif in any letter case, such as GIF or Gif.
        // It is always written, even without a location.
        extra.put("isGif", Util.getFileType(localPath).equalsIgnoreCase("gif"));
        if (MyApplication.mPoint != null) {
            // lat and lon are merged into the same map, so the JSON holds isGif plus the
            // coordinates.
            extra.putAll(locationExtraMap());
        }
        imageMessage.setExtra(new GsonBuilder().create().toJson(extra));
        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, mView.getTargetId(),
                imageMessage, mModel.getUserName() + "：给你发了一条消息", Constants.IM_PUSH_DATA + getMyUserId(), new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        if (mView != null) {
                            mView.msgSending(message);
                        }
                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (mView != null) {
                            mView.msgSendSuccess(message);
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (mView != null) {
                            mView.msgSendError(message, errorCode);
                        }
                    }

                    @Override
                    public void onProgress(Message message, int progress) {

                    }
                });
    }

    /**
     * Sends a DChatDongTuMessage with the caller's map serialized as its JSON extra.
     */
    public void sendDongTuMsg(Map<String, Object> extra) {
        DChatDongTuMessage content = DChatDongTuMessage.obtain("");
        content.setUserInfo(new UserInfo(mModel.getUserId(), mModel.getUserName(),
                Uri.parse(mModel.getUserAvatar())));
        if (MyApplication.mPoint != null) {
            // putAll writes lat and lon into the caller's own map, so that map is changed after
            // the call and any lat or lon keys already in it are overwritten.
            extra.putAll(locationExtraMap());
        }
        content.setExtra(new GsonBuilder().create().toJson(extra));
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, mView.getTargetId(), content,
                mModel.getUserName() + "：给你发了一条消息", Constants.IM_PUSH_DATA + getMyUserId(),
                new IRongCallback.ISendMessageCallback() {

                    @Override
                    public void onAttached(Message message) {
                        if (mView != null) {
                            mView.msgSending(message);
                        }
                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (mView != null) {
                            mView.msgSendSuccess(message);
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (mView != null) {
                            mView.msgSendError(message, errorCode);
                        }
                    }
                });
    }

    public void sendAudioMsg(EventAudioFile event) {
        // The voice file is referenced by a file URI built from the event's path, with the
        // duration taken from the event unchanged.
        File file = new File(event.getFilePath());
        VoiceMessage voiceMessage = VoiceMessage.obtain(Uri.fromFile(file), event.getDuration());
        voiceMessage.setUserInfo(new UserInfo(mModel.getUserId(), mModel.getUserName(),
                Uri.parse(mModel.getUserAvatar())));
        if (MyApplication.mPoint != null) {
            voiceMessage.setExtra(new GsonBuilder().create().toJson(locationExtraMap()));
        }
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, mView.getTargetId(),
                voiceMessage, mModel.getUserName() + "：给你发了一条消息", Constants.IM_PUSH_DATA + getMyUserId(),
                new IRongCallback.ISendMessageCallback() {

                    @Override
                    public void onAttached(Message message) {
                        if (mView != null) {
                            mView.msgSending(message);
                        }
                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (mView != null) {
                            mView.msgSendSuccess(message);
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (mView != null) {
                            mView.msgSendError(message, errorCode);
                        }
                    }
                });
    }

    @Override
    public void insertMessag(String hello) {
        DChatTipMessage content = DChatTipMessage.obtain(hello);
        content.setUserInfo(new UserInfo(mModel.getUserId(), mModel.getUserName(),
                Uri.parse(mModel.getUserAvatar())));
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE,
                mView.getTargetId(), getMyUserId(), content, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        if (mView != null) {
                            mView.msgSending(message);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * Sends the old content again as a new send, reported to the view like a first send.
     */
    @Override
    public void reSendMessage(Message message) {
        // Inside the callbacks the parameter named message shadows the argument, so the view
        // receives the message the SDK creates for this send, not the one passed in.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE,
                mView.getTargetId(), message.getContent(), mModel.getUserName() + "：给你发了一条消息",
                Constants.IM_PUSH_DATA + getMyUserId(),
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        if (mView != null) {
                            mView.msgSending(message);
                        }
                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (mView != null) {
                            mView.msgSendSuccess(message);
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (mView != null) {
                            mView.msgSendError(message, errorCode);
                        }
                    }
                });
    }


    @Override
    public void setContacts() {
        // Registers the peer as a contact on the server; a successful reply changes nothing in the
        // view.
        addSubscribe(mModel.setUserContact(mView.getTargetId()).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult()).subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        int status = entity.getStatus();
                    }
                }));
    }

    @Override
    public void replyTopic(int topicId) {
        // The numeric id is sent as its decimal string, so 15 becomes "15".
        addSubscribe(mModel.replyTopic(topicId + "").compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult()).subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        int status = entity.getStatus();
                    }
                }));
    }

    /**
     * Copies the conversation's current state into a local ConversationConnect row for this user
     * pair. An SDK error or a missing conversation saves nothing.
     */
    public void saveConversation() {

        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, mView.getTargetId(), new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    ConversationConnect data = Util.convertConversationConnect(mModel.getUserId(), conversation);
                    data.setConversationReadStatus(3);
                    // The cached contact's avatar and name replace the icon and title only when
                    // the conversation's sender id is the current user's and the peer is in the
                    // contact cache.
                    if (conversation.getSenderUserId().equals(mModel.getUserId()) && mModel.getCacheContacts().containsKey(conversation.getTargetId())) {
                        // Cache values are cast to SpersonEntity, so any other type stored under
                        // the peer's id throws ClassCastException here.
                        SpersonEntity contact = (SpersonEntity) mModel.getCacheContacts().get(conversation.getTargetId());
                        data.setCoversationIcon(contact.getAvatar());
                        data.setCoversationTitle(contact.getName());
                    }
                    // The row key joins the target id, tandm and the user's own id, so target 42
                    // and user 7 give 42tandm7. saveOrUpdate updates rows matching that key or
                    // inserts a new one.
                    data.saveOrUpdate("taAndmeId = ?", conversation.getTargetId() + "tandm" + getMyUserId());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public void setMyLocation(String lon, String lat) {
        // Sends longitude before latitude, matching setLocation's parameter order; the reply is
        // discarded.
        addSubscribe(mModel.setLocation(lon, lat).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult()).subscribeWith(new NoDealWithSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {

                    }
                }));
    }

    public void clearLocation() {
        // Asks the server to drop the stored location; the reply is discarded, as in
        // setMyLocation.
        addSubscribe(mModel.clearLocation().compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult()).subscribeWith(new NoDealWithSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {

                    }
                }));
    }

    /**
     * Builds a fresh map with the keys lat and lon from MyApplication.mPoint. Callers must check
     * mPoint for null first, as every caller here does.
     */
    public Map<String, Object> locationExtraMap() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("lat", MyApplication.mPoint.getLatitude());
        extra.put("lon", MyApplication.mPoint.getLongitude());
        return extra;
    }

    /**
     * Sends a friend request for the peer via applyFriend.
     */
    public void userFollow() {
        mView.careSuccess();
        addSubscribe(mModel.applyFriend(mView.getTargetId()).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        // Only a reply status of 0 triggers careSuccess from the response.
                        if (entity.getStatus() == 0) {
                            mView.careSuccess();
                        }
                    }
                }));
    }

}
