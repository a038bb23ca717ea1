/*
 * Pairs the chat screen's view and presenter: the presenter reads the peer id and typed text from
 * the view and reports profile, history and send progress back through it.
 */
package com.welmerel.bild.ui.chat;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.PersonEntity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

public interface IChatContract {

    interface View extends IView {

        boolean isPushMsg();

        void setUserInfo(PersonEntity userInfo);

        void imConnect();

        void setHistoryMsg(List<Message> messages);

        void msgSendSuccess(Message message);

        /**
         * Called first for a new or inserted message, before msgSendSuccess or msgSendError
         * reports the send outcome.
         */
        void msgSending(Message message);

        void msgSendError(Message message, RongIMClient.ErrorCode errorCode);

        String getTargetId();

        String getEtText();

        void clearSuccess();

        void careSuccess();
    }

    interface Presenter extends IPresenter<View> {

        String getMyUserId();

        void getCoversation();

        /**
         * oldestMessageId marks where the next page of older messages starts.
         */
        void getHistoryMessage(int oldestMessageId);

        void sendTextMsg();

        void sendImageMsg(String localPath);

        void setContacts();

        void replyTopic(int topic_id);

        void insertMessag(String hello);

        void reSendMessage(Message message);

    }
}
