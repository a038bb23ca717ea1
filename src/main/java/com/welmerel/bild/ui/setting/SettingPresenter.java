/*
 * Presenter that reads the user's name and avatar from DataManager. Before a cache clear, it
 * resets the stored publish status and clears the publish voice data.
 */
package com.welmerel.bild.ui.setting;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.model.DataManager;

import javax.inject.Inject;

public class SettingPresenter extends RxPresenter<ISettingContract.View> implements ISettingContract.Presenter {

    @Inject
    public SettingPresenter(DataManager dataModel) {
        super(dataModel);
    }

    @Override
    public String getUserName() {
        return mModel.getUserName();
    }

    @Override
    public String getUserAvatar() {
        return mModel.getUserAvatar();
    }


    /**
     * Sets the publish status to 0 before clearing the voice data; SettingActivity calls this just
     * before it deletes cache files.
     */
    public void clearPublishVoice(){
        mModel.setPublishStatus(0);
        mModel.clearPublishVoice();
    }
}
