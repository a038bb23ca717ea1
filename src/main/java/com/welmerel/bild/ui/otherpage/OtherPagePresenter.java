/*
 * Every call reads the shown user's id from mView.getTargetId() at the moment it runs, so the view
 * must be attached. All server changes go through send, which applies the same scheduler and
 * result steps; for unfollow and notes it calls getOtherUserInfo again on success so the page is
 * refreshed. Muting skips the server and goes straight to the RongIM client for the private
 * conversation with that user.
 */
package com.welmerel.bild.ui.otherpage;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.util.RxUtil;

import io.reactivex.Flowable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import javax.inject.Inject;

/**
 * Loads the profile of the user given by mView.getTargetId() and sends the friend, block and note
 * changes made on that page. Changes that alter what the page shows reload the profile.
 */
public class OtherPagePresenter extends RxPresenter<IOtherPageContract.View> implements IOtherPageContract.Presenter {

    @Inject
    public OtherPagePresenter(DataManager dataModel) {
        super(dataModel);
    }

    /**
     * The result is dropped if the view was detached before it arrived.
     */
    @Override
    public void getOtherUserInfo() {
        // The id is read when the request starts, and the answer passes through the shared
        // scheduler and result steps before it reaches onNext.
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

    /**
     * Sends a friend request. The page keeps showing the add button until the other user accepts.
     */
    @Override
    public void userFollow() {
        send(mModel.applyFriend(mView.getTargetId()), false);
    }

    /**
     * Removes the friend; on status 0 the profile is reloaded so the button and note row follow
     * the new relation.
     */
    @Override
    public void userUnFollow() {
        send(mModel.delFriend(mView.getTargetId()), true);
    }

    @Override
    public void setMsgNoDisturb() {
        // Both mute settings share setNotificationStatus and differ only in the status they send.
        setNotificationStatus(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
    }

    @Override
    public void setMsgDisturb() {
        setNotificationStatus(Conversation.ConversationNotificationStatus.NOTIFY);
    }

    /**
     * Message muting is kept by the IM client per private conversation, not by the server API.
     */
    private void setNotificationStatus(Conversation.ConversationNotificationStatus status) {
        // Both callbacks are empty, so the page gets no sign of whether the change took effect.
        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, mView.getTargetId(),
                status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus notificationStatus) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    @Override
    public void setUserBlack() {
        // Blocking and unblocking do not reload, so the page keeps showing its current profile
        // until it is loaded again.
        send(mModel.setUserBlack(mView.getTargetId()), false);
    }

    @Override
    public void setUserUnBlack() {
        send(mModel.setUserUnBlack(mView.getTargetId()), false);
    }

    /**
     * Saves the note for this friend; on status 0 the profile is reloaded so the page shows it.
     */
    public void setUserNote(String note) {
        send(mModel.setFriendNote(mView.getTargetId(), note), true);
    }

    /**
     * Sends one change about the shown user. With reload, an answer with status 0 reloads the
     * profile so the page follows the change; without it the answer is not used.
     */
    private void send(Flowable<NoDataEntity> call, final boolean reload) {
        addSubscribe(call.compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult()).subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        // Status 0 counts as success here. For example, a delFriend answer with
                        // status 0 and an attached view triggers one more getOtherUserInfo call,
                        // while any other status or a detached view ends the chain.
                        if (reload && entity.getStatus() == 0 && mView != null) {
                            getOtherUserInfo();
                        }
                    }
                }));
    }
}
