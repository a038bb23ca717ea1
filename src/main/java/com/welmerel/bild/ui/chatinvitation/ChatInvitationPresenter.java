/*
 * Loads the current user's ConversationInvitation rows from LitePal, newest first, deletes the
 * overdue ones and passes the rest to the view. Deleting a conversation removes its LitePal row
 * and also its IM conversation and local messages, then reloads the list. pickUpTopic and
 * setUserDisturb are network calls passed through RxUtil and registered with addSubscribe. The
 * remaining methods read user id and disturb settings from DataManager for the activity.
 */
package com.welmerel.bild.ui.chatinvitation;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.ConversationInvitation;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.Util;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class ChatInvitationPresenter extends RxPresenter<IChatInvitationCantract.View>
        implements IChatInvitationCantract.Presenter {

    @Inject
    public ChatInvitationPresenter(DataManager dataModel) {
        super(dataModel);
    }

    @Override
    public void getCoversation() {
        // The query runs asynchronously and only rows whose myUserId matches the logged-in user
        // are returned, sorted by sentTime descending.
        LitePal.where("myUserId = ?", mModel.getUserId())
                .order("sentTime desc")
                .findAsync(ConversationInvitation.class)
                .listen(new FindMultiCallback<ConversationInvitation>() {
                    @Override
                    public void onFinish(List<ConversationInvitation> invitations) {
                        List<ConversationInvitation> list = new ArrayList<>();
                        for (ConversationInvitation inv : invitations) {
                            //过期的会话连同其历史消息一并删除
                            if (Util.isOverdue(inv.getSentTime() / 1000)) {
                                // sentTime is divided by 1000 before the overdue check, e.g. 5000
                                // becomes 5; each overdue row is deleted and left out of the
                                // result, and every such deletion starts another getCoversation
                                // once its row is gone.
                                deleteCoversation(inv.getId(), inv.getTargetId());
                                continue;
                            }
                            list.add(inv);
                        }
                        // The view can be detached by the time the asynchronous query finishes, so
                        // results are delivered only while one is attached.
                        if (mView != null) {
                            mView.endLoading();
                            mView.setCoversation(list);
                        }
                    }
                });
    }

    @Override
    public void pickUpTopic() {
        // Sent on each detected shake; a status-0 reply does nothing further in this class.
        addSubscribe(mModel.pickUpTopic()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity noDataEntity) {
                        switch (noDataEntity.getStatus()) {
                            case 0:

                                break;
                        }
                    }
                }));
    }

    /**
     * The LitePal row is deleted asynchronously, while the two RongIMClient calls are issued at
     * once and do not wait for it; the list reloads only after the row deletion finishes.
     */
    public void deleteCoversation(int msgId, final String targetId) {
        LitePal.deleteAsync(ConversationInvitation.class, msgId)
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        getCoversation();
                    }
                });
        //删除会话记录
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, null);
        //删除本地消息
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, targetId, null);
    }

    /**
     * Used by the activity for analytics events and for the clear-all delete condition.
     */
    public String getMyUserId() {
        return mModel.getUserId();
    }

    public int getDisturb() {
        return mModel.getDisturb();
    }

    public void setUserDisturb() {
        addSubscribe(mModel.setUserDisturb()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity noDataEntity) {
                        switch (noDataEntity.getStatus()) {
                            case 0:
                                // The local disturb flag flips only when the server reports status
                                // 0, e.g. 0 becomes 1 and 1 becomes 0.
                                mModel.setDisturb(mModel.getDisturb() == 0 ? 1 : 0);
                                break;
                        }
                    }
                }));
    }
}
