/*
 * Declares the contract between the invitation screen and its presenter: the view gets the
 * filtered conversation list, and the presenter loads conversations and requests a topic.
 */
package com.welmerel.bild.ui.chatinvitation;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.ConversationInvitation;

import java.util.List;

public interface IChatInvitationCantract {

    interface View extends IView {
        void setCoversation(List<ConversationInvitation> list);
    }

    interface Presenter extends IPresenter<View> {
        void getCoversation();
        void pickUpTopic();
    }
}
