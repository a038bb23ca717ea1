/*
 * Defines the presenter and view pair for choosing who receives a publish entity: the presenter
 * loads contacts and saves the entity, and the view receives the contact lists and the save
 * confirmation.
 */
package com.welmerel.bild.ui.sendway;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.RecentContact;
import com.welmerel.bild.model.entity.SpersonEntity;

import java.util.List;

public interface ISendWayContract {

    interface Presenter extends IPresenter<ISendWayContract.View>{
        void getContants();
        void savePublishEntity(PublishTopicEntity entity);
    }


    interface View extends IView {
        void setContants(List<SpersonEntity> personList);
        void setRecentContacts(List<RecentContact> recentList);
        void saveSuccess();
    }

}
