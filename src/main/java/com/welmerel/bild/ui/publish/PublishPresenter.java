/*
 * Forwards the publish screen's draft request straight to the shared data model; the presenter
 * keeps no state of its own.
 */
package com.welmerel.bild.ui.publish;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.PublishTopicEntity;

import javax.inject.Inject;

/**
 * Reads the saved publish draft so the publish screen can reopen it.
 */
public class PublishPresenter extends RxPresenter<IPublishContract.View> implements IPublishContract.Presenter {

    @Inject
    public PublishPresenter(DataManager dataModel) {
        super(dataModel);
    }

    /**
     * Returns whatever the model holds, with no copying or null check in this method.
     */
    @Override
    public PublishTopicEntity getPublishVoice() {
        return mModel.getPublishVoice();
    }
}
