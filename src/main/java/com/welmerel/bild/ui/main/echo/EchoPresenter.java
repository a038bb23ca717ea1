/*
 * Drives two parts of the echo screen: publishing the draft topic stored in the model, and keeping
 * a local LitePal list of private RongIM chats. publishVoice reads the draft and picks an upload
 * path by category. It gets an upload token, sends the files with the Qiniu UploadManager, writes
 * the returned URLs back into the draft, and then publish() sends the topic and clears the draft
 * on success. The publish status in the model is set to 1 at the start, 2 on each failure path,
 * and 0 just before the topic request. For chats, saveCoversation fetches the RongIM conversation,
 * and saveConversation files it as a ConversationConnect or ConversationInvitation row keyed by
 * target id + "tandm" + my user id, then asks the view to refresh and may post a notification.
 * getContacts refreshes the friend cache that this routing and the overdue pruning read.
 */
package com.welmerel.bild.ui.main.echo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.welmerel.bild.Constants;
import com.welmerel.bild.MyApplication;
import com.welmerel.bild.R;
import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.http.exception.ApiException;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.QiniuAuthEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.model.event.ImConnectEvent;
import com.welmerel.bild.rongim.message.DChatTopicMessage;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.util.ErrorMessageHandleUtil;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class EchoPresenter extends RxPresenter<IEchoContract.View> implements IEchoContract.Presenter {
    /**
     * Holds the uploaded image URLs for the current batch, keyed by each image's index in the
     * draft's local image list; once its size equals the image count, getPaths turns it into an
     * ordered list.
     */
    private Map<Integer, String> mImgMap = new HashMap<>();

    @Inject
    public EchoPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public String getAvatar() {
        return mModel.getUserAvatar();
    }

    @Override
    public String getMyUserId() {
        return mModel.getUserId();
    }

    public String getCoordinates() {
        return mModel.getCoordinates();
    }

    @Override
    public int getPublishStatus() {
        return mModel.getPublishStatus();
    }

    @Override
    public void publishVoice() {
        // Loads the path-to-key map of images already uploaded by an earlier attempt, so uploadImg
        // can reuse those keys instead of sending the files again.
        localMap = mModel.getUpLoadImgs();
        mModel.setPublishStatus(1);
        if (Util.isNetworkConnected()) {

            PublishTopicEntity entity = getPublishVoice();
            // With no draft there is nothing to send, so the status goes back to 0 and the view is
            // told the publish succeeded.
            if (entity == null) {
                mModel.setPublishStatus(0);
                mView.publishSuccess();
                return;
            }
            // Category 2 takes the audio path and 3 the video path. Any other category uploads
            // images only if the draft has local images; otherwise it publishes at once with null
            // paths, keeping whatever images the draft already holds.
            if (entity.getCategory() == 2) {
                getAudioQiniuAuth();
            } else if (entity.getCategory() == 3) {
                getVideoQiniuAuth();
            } else if (Util.listIsEmpty(entity.getLocalImgs())) {
                publish(null);
            } else {
                getQiniuAuth();
            }
        } else {
            // When offline, no request is made and the status is left at 2, not 1.
            mView.publishError("网络链接失败");
            mModel.setPublishStatus(2);
        }
    }

    /**
     * Requests an image upload token, then starts one upload per local image. The uploads finish
     * in any order, so each one passes its own index; the last to report through uploadSuccess
     * triggers publish.
     */
    public void getQiniuAuth() {
        addSubscribe(mModel.getQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity authEntity) {
                        PublishTopicEntity entity = getPublishVoice();
                        if (entity != null) {
                            // A draft without an image list stops here, which leaves the status at
                            // 1 from publishVoice.
                            if (entity.getLocalImgs() == null) {
                                return;
                            }
                            // A new batch starts empty, whatever an earlier failed one left.
                            mImgMap.clear();
                            for (int i = 0; i < entity.getLocalImgs().size(); i++) {
                                // Each call gets its index and the total, so uploadSuccess can
                                // tell when the batch is complete; for three images the calls
                                // carry positions 0, 1 and 2 with size 3.
                                uploadImg(authEntity.getUpToken(), entity.getLocalImgs().get(i).getLink(), i, entity.getLocalImgs().size());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // A failed token request marks the publish as failed before the error
                        // message is shown.
                        mModel.setPublishStatus(2);
                        mView.publishError("图片上传失败");
                    }
                })
        );
    }

    /**
     * Same token-then-upload flow as getQiniuAuth, but with the audio token and a single file, the
     * draft's local voice path.
     */
    public void getAudioQiniuAuth() {
        addSubscribe(mModel.getAudioQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity authEntity) {
                        PublishTopicEntity entity = getPublishVoice();
                        if (entity != null) {
                            // An empty local voice path returns without publishing and without
                            // changing the status.
                            if (TextUtils.isEmpty(entity.getLocal_voice_url())) {
                                return;
                            }
                            uploadAudio(authEntity.getUpToken(), entity.getLocal_voice_url());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mModel.setPublishStatus(2);
                        mView.publishError("语音上传失败");
                    }
                })
        );
    }

    /**
     * Video counterpart of getAudioQiniuAuth: one file, the draft's local video path, uploaded
     * with the video token.
     */
    public void getVideoQiniuAuth() {
        addSubscribe(mModel.getVideoQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity authEntity) {
                        PublishTopicEntity entity = getPublishVoice();
                        if (entity != null) {
                            if (TextUtils.isEmpty(entity.getLocal_video_url())) {
                                return;
                            }
                            uploadVideo(authEntity.getUpToken(), entity.getLocal_video_url());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mModel.setPublishStatus(2);
                        mView.publishError("视频上传失败");
                    }
                })
        );
    }

    /**
     * Uploads the file under the key from Util.getUploadImgKey. On success it stores
     * BASE_AUDIO_URL + key as the draft's voice URL and publishes; on failure it sets status 2 and
     * shows an error.
     */
    public void uploadAudio(String upToken, String path) {
        UploadManager uploadManager = new UploadManager(Constants.uploadConfig());
        uploadManager.put(path, Util.getUploadImgKey(path), upToken,
                new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            PublishTopicEntity entity = getPublishVoice();
                            entity.setVoice_url(Constants.BASE_AUDIO_URL + key);
                            // The draft must be saved back first, because publish() reads it again
                            // from the model through getPublishVoice and would otherwise miss the
                            // new voice URL.
                            mModel.savePublishVoice(entity);
                            publish(null);
                        } else {
                            mModel.setPublishStatus(2);
                            // A zero-size (missing) file and a network error get their own
                            // messages, any other failure a generic upload error.
                            if (info.statusCode == ResponseInfo.ZeroSizeFile) {
                                mView.publishError("文件不存在");
                            } else if (info.statusCode == ResponseInfo.NetworkError) {
                                mView.publishError("网络异常");
                            } else {
                                mView.publishError("文件上传失败");
                            }
                        }
                    }
                }, null);
    }

    /**
     * Mirrors uploadAudio but writes BASE_VIDEO_URL + key into the draft's video URL before
     * publishing.
     */
    public void uploadVideo(String upToken, String path) {
        UploadManager uploadManager = new UploadManager(Constants.uploadConfig());
        uploadManager.put(path, Util.getUploadImgKey(path), upToken,
                new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            PublishTopicEntity entity = getPublishVoice();
                            entity.setVideo_url(Constants.BASE_VIDEO_URL + key);
                            mModel.savePublishVoice(entity);
                            publish(null);
                        } else {
                            mModel.setPublishStatus(2);
                            // Same three-way error split as the audio upload: zero-size file,
                            // network error, anything else.
                            if (info.statusCode == ResponseInfo.ZeroSizeFile) {
                                mView.publishError("文件不存在");
                            } else if (info.statusCode == ResponseInfo.NetworkError) {
                                mView.publishError("网络异常");
                            } else {
                                mView.publishError("文件上传失败");
                            }
                        }
                    }
                }, null);
    }

    /**
     * Maps a local image path to the key it was uploaded under. It is written to the model after
     * every successful image and reset to an empty map there after a successful publish, so only a
     * retry of the same draft reuses it.
     */
    Map<String, String> localMap = new HashMap<>();

    public void uploadImg(String upToken, String path, int position, int size) {

        // A path that was already uploaded skips the network and reports its stored key at once,
        // so a retry after one failed image sends only the images still missing.
        if (!localMap.containsKey(path)) {
            UploadManager uploadManager = new UploadManager(Constants.uploadConfig());
            uploadManager.put(path, Util.getUploadImgKey(path), upToken,
                    new UpCompletionHandler() {

                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                localMap.put(path, key);
                                // Saving after each image, not at the end of the batch, lets
                                // partial progress survive when a later image fails.
                                mModel.setUpLoadImgs(localMap);
                                uploadSuccess(position, key, size);
                            } else {
                                // A failed image never reaches uploadSuccess, so mImgMap stays
                                // short of the total and publish is not called for this batch.
                                mModel.setPublishStatus(2);
                                if (info.statusCode == ResponseInfo.ZeroSizeFile) {
                                    mView.publishError("图片不存在");
                                } else if (info.statusCode == ResponseInfo.NetworkError) {
                                    mView.publishError("网络异常");
                                } else {
                                    mView.publishError("图片上传失败");
                                }
                            }
                        }
                    }, null);
        } else {
            uploadSuccess(position, localMap.get(path), size);
        }
    }

    /**
     * Records one finished image and publishes once all have reported. For size 3, if positions 2
     * and 0 arrive first the map holds 2 entries and nothing happens; when position 1 arrives it
     * holds 3 and getPaths runs.
     */
    private void uploadSuccess(int position, String url, int size) {
        mImgMap.put(position, Constants.BASE_IMG_URL + url);
        if (mImgMap.size() == size) {
            getPaths();
        }
    }

    /**
     * Reads keys 0 to size-1 in order, so the list follows the draft's image order whatever order
     * the uploads finished in. The map is cleared before publishing so the next batch starts
     * empty.
     */
    private void getPaths() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < mImgMap.size(); i++) {
            paths.add(mImgMap.get(i));
        }
        mImgMap.clear();
        publish(paths);
    }

    /**
     * Sends the draft to the server. With no uids it uses the field-by-field request, passing
     * zeros in two fixed argument slots; otherwise it passes the whole entity. Both requests
     * handle the result the same way.
     */
    public void publish(List<String> paths) {
        PublishTopicEntity entity = getPublishVoice();
        if (entity == null) {
            return;
        }
        // Only a non-empty paths list replaces the draft's images and empties its local image
        // list; null (audio, video, text-only) keeps the images as they are.
        if (!Util.listIsEmpty(paths)) {
            entity.setImages(paths);
            entity.getLocalImgs().clear();
        }
        // An empty text is sent as null rather than as an empty string.
        if (Util.strIsEmpty(entity.getText())) {
            entity.setText(null);
        }
        // The status is set to 0 before the request is made; the handlers below set it back to 2
        // if the server rejects the topic or the call fails.
        mModel.setPublishStatus(0);
        if (Util.listIsEmpty(entity.getUids())) {
            addSubscribe(mModel.publishTopic(entity.getText(), entity.getImages(),
                    entity.getTopic_label_ids(), 0,
                    entity.getIs_random(), 0,
                    entity.getIs_sync(),
                    entity.getCategory(),
                    entity.getVoice_url(),
                    entity.getVideo_url(),
                    entity.getSecond())
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.noDataHandleResult())
                    .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                        @Override
                        public void onNext(NoDataEntity noDataEntity) {
                            // A response status of 0 counts as success: the draft is cleared, the
                            // stored error message is emptied, and the upload cache is reset so
                            // the next draft uploads its own images.
                            if (noDataEntity.getStatus() == 0) {
                                clearPublishVoice();
                                setPublishErrMsg("");
                                mModel.setUpLoadImgs(new HashMap<>());
                                mView.publishSuccess();
                            } else {
                                // A non-zero response status keeps the draft in the model and
                                // shows the server's message.
                                mModel.setPublishStatus(2);
                                mView.publishError(noDataEntity.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // An ApiException has its code and message mapped through
                            // ErrorMessageHandleUtil, and the result is both shown and stored as
                            // the publish error message. Any other error shows a fixed message and
                            // leaves the stored message unchanged.
                            if (t instanceof ApiException) {
                                String errMsg = t.getMessage();
                                Integer errCode = ((ApiException) t).getErrCode();
                                mModel.setPublishStatus(2);
                                mView.publishError(ErrorMessageHandleUtil.handleErrorMessage(errCode, errMsg));
                                setPublishErrMsg(ErrorMessageHandleUtil.handleErrorMessage(errCode, errMsg));
                            } else {
                                mModel.setPublishStatus(2);
                                mView.publishError("发送失败");
                            }
                        }
                    })
            );
        } else {
            // Drafts that carry uids are sent as a whole entity through the other publishTopic
            // overload.
            addSubscribe(mModel.publishTopic(entity)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.noDataHandleResult())
                    .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                        @Override
                        public void onNext(NoDataEntity noDataEntity) {
                            if (noDataEntity.getStatus() == 0) {
                                clearPublishVoice();
                                setPublishErrMsg("");
                                mModel.setUpLoadImgs(new HashMap<>());
                                mView.publishSuccess();
                            } else {
                                mModel.setPublishStatus(2);
                                mView.publishError(noDataEntity.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            if (t instanceof ApiException) {
                                String errMsg = t.getMessage();
                                Integer errCode = ((ApiException) t).getErrCode();
                                mModel.setPublishStatus(2);
                                mView.publishError(ErrorMessageHandleUtil.handleErrorMessage(errCode, errMsg));
                                setPublishErrMsg(ErrorMessageHandleUtil.handleErrorMessage(errCode, errMsg));
                            } else {
                                mModel.setPublishStatus(2);
                                mView.publishError("发送失败");
                            }
                        }
                    })
            );
        }
    }

    @Override
    public PublishTopicEntity getPublishVoice() {
        return mModel.getPublishVoice();
    }

    @Override
    public void clearPublishVoice() {
        mModel.clearPublishVoice();
    }

    @Override
    public void setPublishStatus(int status) {
        mModel.setPublishStatus(status);
    }

    @Override
    public void setPublishErrMsg(String errmsg) {
        mModel.setPublishErrMsg(errmsg);
    }

    /**
     * Loads this user's ConversationConnect rows, newest sentTime first, on a LitePal background
     * query and hands them to the view; the callback checks the view for null before using it.
     */
    @Override
    public void findConversionBySql() {
        LitePal.where("myUserId = ?", getMyUserId()).order("sentTime desc").findAsync(ConversationConnect.class).listen(new FindMultiCallback<ConversationConnect>() {
            @Override
            public void onFinish(List<ConversationConnect> list) {
                if (mView != null) {
                    mView.setConversions(list);
                }
            }
        });
    }

    /**
     * Runs the same query as findConversionBySql, but drops each row whose target is not in the
     * given friend map and whose sentTime, divided by 1000, passes Util.isOverdue. Each dropped
     * row is deleted locally, and its RongIM conversation and messages are removed. The remaining
     * rows go to the view.
     */
    private void delOverdue(Map<String, SpersonEntity> cacheContans) {
        LitePal.where("myUserId = ?", getMyUserId()).order("sentTime desc").findAsync(ConversationConnect.class).listen(new FindMultiCallback<ConversationConnect>() {
            @Override
            public void onFinish(List<ConversationConnect> list) {
                List<ConversationConnect> conversationConnects = new ArrayList<>();

                for (ConversationConnect conversationConnect : list) {

                    // Friends are never pruned here; only non-friend rows that Util.isOverdue
                    // reports as expired are removed.
                    if (!cacheContans.containsKey(conversationConnect.getTargetId()) && Util.isOverdue(conversationConnect.getSentTime() / 1000)) {
                        LitePal.delete(ConversationConnect.class, conversationConnect.getId());
                        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, conversationConnect.getTargetId(), null);
                        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, conversationConnect.getTargetId(), null);
                        continue;
                    }
                    conversationConnects.add(conversationConnect);
                }
                if (mView != null) {
                    mView.setConversions(conversationConnects);
                }
            }
        });
    }

    /**
     * Does not query; it asks the view to refresh, and every storage change below ends with this
     * call.
     */
    @Override
    public void getConverSionList() {
        if (mView != null) {
            mView.refershConversions();
        }
    }

    @Override
    public void saveCoversation(Message message) {

        // Fetches the RongIM private conversation for the message's target. The sender name is
        // copied from the message's user info so the notification title can use it. A null
        // conversation or an error response is dropped without saving.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, message.getTargetId(), new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                UserInfo userInfo = message.getContent().getUserInfo();
                if (userInfo != null && conversation != null) {
                    conversation.setSenderUserName(userInfo.getName());
                }
                if (conversation != null) {
                    saveConversation(conversation);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    @Override
    public void getContacts() {
        // Fetches the friend list and builds a map by user id, where a later duplicate id
        // overwrites an earlier one. It then prunes overdue non-friend chats, caches the map in
        // the model, and passes it to the view. saveConversation and updateConversationConnect
        // later read that cache.
        addSubscribe(mModel.getFriends(null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<SpersonEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<SpersonEntity> spersonEntityCommonListEntity) {
                        mView.endLoading();
                        Map<String, SpersonEntity> cacheContans = new HashMap<>();
                        for (SpersonEntity entity : spersonEntityCommonListEntity.getList()) {
                            cacheContans.put(entity.getId(), entity);
                        }
                        // The freshly built map is passed in directly; the model cache is only
                        // written on the next line.
                        delOverdue(cacheContans);
                        mModel.saveCacheContacts(cacheContans);
                        mView.setFriends(cacheContans);
                    }
                })
        );
    }

    public Map<String, SpersonEntity> myCacheFriends() {
        return mModel.getCacheContacts();
    }

    /**
     * Decides where an incoming or outgoing conversation is stored. Connections are saved or
     * updated and lose any invitation for the same pair; an existing invitation is checked again
     * against history; an existing connect row is updated; anything else is classified by history.
     */
    private void saveConversation(Conversation conversation) {
        // A conversation counts as a connection when its target is a cached friend, its sender is
        // one of four fixed user ids, or Util.within5min holds for the user's registration time.
        if (mModel.getCacheContacts().containsKey(conversation.getTargetId()) || conversation.getSenderUserId().equals("1000000") || conversation.getSenderUserId().equals("1003806") || conversation.getSenderUserId().equals("1003804") || conversation.getSenderUserId().equals("1003543") || Util.within5min(MyApplication.userRegistTime)) {
            // An existing connect row for this pair is updated in place through Util; a missing
            // one is built and saved by updateConversationConnect, which refreshes the view
            // itself.
            if (LitePal.isExist(ConversationConnect.class, "taAndmeId = ?", conversation.getTargetId() + "tandm" + getMyUserId())) {
                Util.updateConversationConnext(mModel.getUserId(), conversation);
                getConverSionList();
            } else {
                updateConversationConnect(conversation);
            }
            // Once the pair is a connection, any invitation row for it is removed.
            if (LitePal.isExist(ConversationInvitation.class, "taAndmeId = ?", conversation.getTargetId() + "tandm" + getMyUserId())) {
                LitePal.deleteAllAsync(ConversationInvitation.class, "taAndmeId = ?", conversation.getTargetId() + "tandm" + getMyUserId());
            }
            setNotify(conversation);
        } else if (LitePal.isExist(ConversationInvitation.class, "taAndmeId = ?", conversation.getTargetId() + "tandm" + getMyUserId())) {
            // Only conversations whose last sender is someone else are checked again; my own
            // outgoing messages leave the invitation as it is.
            if (!conversation.getSenderUserId().equals(mModel.getUserId())) {
                getHistoryInvitation(conversation);
            }
        } else if (LitePal.isExist(ConversationConnect.class, "taAndmeId = ?", conversation.getTargetId() + "tandm" + getMyUserId())) {
            // A non-friend pair that already has a connect row stays a connection and is only
            // updated.
            Util.updateConversationConnext(mModel.getUserId(), conversation);
            getConverSionList();
        } else {
            // A new, unknown pair is classified from its history only when the other side sent the
            // message.
            if (!conversation.getSenderUserId().equals(mModel.getUserId())) {
                findHistory(conversation);
            }
        }
    }

    /**
     * Posts a notification only while the app is in the background, the sender is not me, and the
     * conversation's notification status equals NOTIFY.
     */
    private void setNotify(Conversation conversation) {
        if (MyApplication.appInBackgroung) {
            if (!conversation.getSenderUserId().equals(mModel.getUserId()) && conversation.getNotificationStatus().getValue() == Conversation.ConversationNotificationStatus.NOTIFY.getValue()) {
                sendNotify(conversation);
            }
        }
    }

    private void getHistoryConnect(Conversation coversation) {
        // Fetches up to 100 history messages for the target. The messages themselves are not
        // examined; on success the invitation row is updated and the view refreshed, and errors
        // are ignored.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, coversation.getTargetId(), -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                Util.updateConversationInvitation(mModel.getUserId(), coversation);
                getConverSionList();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void getHistoryInvitation(Conversation coversation) {
        // Fetches up to 100 history messages. If any of them is not a DChatTopicMessage, the pair
        // becomes a connection: the connect row is saved or updated, the invitation is deleted,
        // the view refreshes, and a notification may follow.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, coversation.getTargetId(), -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                for (Message message : messages) {
                    if (!(message.getContent() instanceof DChatTopicMessage)) {
                        Util.saveOrUpdateConversationConnect(mModel.getUserId(), coversation);
                        LitePal.deleteAll(ConversationInvitation.class, "taAndmeId = ?", coversation.getTargetId() + "tandm" + getMyUserId());
                        getConverSionList();
                        setNotify(coversation);
                        return;
                    }
                }
                // saveConversation only calls this for conversations not sent by me, so from there
                // the save-or-update branch runs.
                if (coversation.getSenderUserId().equals(mModel.getUserId())) {
                    Util.updateConversationInvitation(mModel.getUserId(), coversation);
                } else {
                    Util.saveOrUpdateConversationInvitation(mModel.getUserId(), coversation);
                }
                // An invitation that stays an invitation notifies only when getDisturb() returns
                // 0; a promoted connection always goes through setNotify.
                if (mModel.getDisturb() == 0) {
                    setNotify(coversation);
                }
                getConverSionList();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void updateConversationConnect(Conversation coversation) {
        // A null result from the converter means nothing is saved and the view is not refreshed.
        ConversationConnect conversationConnect = Util.convertConversationConnect(mModel.getUserId(), coversation);
        if (conversationConnect != null) {
            if (coversation.getSenderUserId().equals(mModel.getUserId())) {
                SpersonEntity entity = mModel.getCacheContacts().get(coversation.getTargetId());
                if (entity != null) {
                    conversationConnect.setCoversationIcon(entity.getAvatar());
                    conversationConnect.setCoversationTitle(entity.getName());
                }
            }
            // Saves or updates the single row for this pair by its combined key, and refreshes the
            // view only after the background save finishes.
            conversationConnect.saveOrUpdateAsync("taAndmeId = ?", coversation.getTargetId() + "tandm" + getMyUserId()).listen(new SaveCallback() {
                @Override
                public void onFinish(boolean isSave) {
                    getConverSionList();
                }
            });
        }
    }

    /**
     * Works like getHistoryInvitation: any non-topic message makes the pair a connection.
     * Otherwise the invitation is always saved or updated, the view refreshes, and a notification
     * follows only when getDisturb() returns 0.
     */
    public void findHistory(Conversation coversation) {
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, coversation.getTargetId(), -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                for (Message message : messages) {
                    if (!(message.getContent() instanceof DChatTopicMessage)) {
                        Util.saveOrUpdateConversationConnect(mModel.getUserId(), coversation);
                        LitePal.deleteAll(ConversationInvitation.class, "taAndmeId = ?", coversation.getTargetId() + "tandm" + getMyUserId());
                        getConverSionList();
                        setNotify(coversation);
                        return;
                    }
                }
                Util.saveOrUpdateConversationInvitation(mModel.getUserId(), coversation);
                getConverSionList();
                if (mModel.getDisturb() == 0) {
                    setNotify(coversation);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Deletes the local row by id in the background and refreshes when that finishes. The RongIM
     * conversation and its messages are removed right away, without waiting for the local delete.
     */
    public void deleteCoversation(int id, String targetId) {
        LitePal.deleteAsync(ConversationConnect.class, id).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                getConverSionList();
            }
        });
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, null);
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, targetId, null);
    }

    /**
     * Builds and posts the new-message notification. From Android O on, a notification must name a
     * channel, so the channel is created on each call; creating a channel whose id already exists
     * does not add a second one.
     */
    private void sendNotify(Conversation conversation) {
        NotificationManager notificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(MyApplication.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = MyApplication.getInstance().getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel("my_channel_01", channelId, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("消息");
            channel.enableLights(false);
            channel.setLightColor(Color.RED); // 设置指示灯颜色
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});// 设置通知出现时震动的模式；
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId("my_channel_01");
        }
        builder.setContentInfo("补充内容");
        builder.setContentText("给你发了一条消息");
        builder.setContentTitle(conversation.getSenderUserName());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker("新消息");
        builder.setAutoCancel(true);
        builder.setShowWhen(true);
        // The notification's time is the conversation's received time, not the moment it is
        // posted.
        builder.setWhen(conversation.getReceivedTime());

        Intent intent = new Intent(MyApplication.getInstance(), ChatActivity.class
        );
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("rong://" + MyApplication.getInstance().getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(conversation.getConversationType().getName().toLowerCase()).appendQueryParameter("title", conversation.getSenderUserName())
                .appendQueryParameter("targetId", conversation.getSenderUserId()).appendQueryParameter("isFromPush", "true").build();
        intent.setData(uri);
        // With request code 0 and FLAG_CANCEL_CURRENT, each new PendingIntent replaces the
        // previous one. Posting with the fixed id 1 replaces the earlier notification, so at most
        // one of these is shown at a time.
        builder.setContentIntent(PendingIntent.getActivity(MyApplication.getInstance(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        notificationManager.notify(1, builder.build());
    }

    public void setMsgReceipt(Message message) {
        // Looks for this pair's connect rows whose read status is "3". Only the first match found
        // is set to 0, saved, and announced with an ImConnectEvent so other screens can react.
        if (LitePal.isExist(ConversationConnect.class, "taAndmeId = ? and conversationReadStatus = ?", message.getTargetId() + "tandm" + getMyUserId(), "3")) {
            LitePal.where("taAndmeId = ? and conversationReadStatus = ?", message.getTargetId() + "tandm" + getMyUserId(), "3").findAsync(ConversationConnect.class).listen(new FindMultiCallback<ConversationConnect>() {
                @Override
                public void onFinish(List<ConversationConnect> list) {
                    if (!Util.listIsEmpty(list)) {
                        ConversationConnect conversationConnect = list.get(0);
                        conversationConnect.setConversationReadStatus(0);
                        conversationConnect.save();
                        EventBus.getDefault().post(new ImConnectEvent("inStatus", "success"));
                    }
                }
            });

        }
    }
}
