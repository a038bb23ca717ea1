/*
 * Declares the screen and presenter roles for publishing. View adds no methods of its own, and the
 * presenter offers only a read-back of a stored draft.
 */
package com.welmerel.bild.ui.publish;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.PublishTopicEntity;

/**
 * Contract between the publish screen and its presenter. The screen only composes the entity;
 * sending it is left to the send-way screen and the echo page.
 */
public interface IPublishContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The saved draft (for example one whose sending failed), or null when there is none.
         */
        PublishTopicEntity getPublishVoice();
    }
}
