/*
 * Declares the two sides of the echo screen. View receives conversation lists, friend maps, unread
 * refreshes and publish results. Presenter loads contacts and conversations, saves incoming
 * messages, and tracks a voice publish through its status, pending entity and error text.
 * Presenter is tied to this View through IPresenter.
 */
package com.welmerel.bild.ui.main.echo;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.ConversationConnect;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.SpersonEntity;

import io.rong.imlib.model.Message;

import java.util.List;
import java.util.Map;

public interface IEchoContract {
    interface View extends IView{
        void setConversions(List<ConversationConnect> list);
        void setFriends(Map<String,SpersonEntity> map);
        void setHeadunRead();
        void refershConversions();
        void publishSuccess();
        void publishError(String errMsg);
    }
    interface Presenter extends IPresenter<View> {
        void saveCoversation(Message message);
        void getContacts();
        void getConverSionList();
        void findConversionBySql();
        String getAvatar();
        String getMyUserId();
        void setPublishStatus(int status);
        int getPublishStatus();
        void publishVoice();
        PublishTopicEntity getPublishVoice();
        void clearPublishVoice();
        void setPublishErrMsg(String errMsg);
    }
}
