/*
 * Supplies SendWayActivity with its data: friends come from the DataManager through an Rx chain,
 * and up to twenty recent contacts come from a local LitePal query. Saving hands the entity to the
 * model and reports success to the view right away.
 */
package com.welmerel.bild.ui.sendway;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.PublishTopicEntity;
import com.welmerel.bild.model.entity.RecentContact;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class SendWayPresenter extends RxPresenter<ISendWayContract.View> implements ISendWayContract.Presenter {

    @Inject
    public SendWayPresenter(DataManager dataModel) {
        super(dataModel);
    }

    public String getMyAvatar() {
        return mModel.getUserAvatar();
    }

    @Override
    public void savePublishEntity(PublishTopicEntity entity) {
        // saveSuccess follows as soon as savePublishVoice returns, with no result checked in
        // between.
        mModel.savePublishVoice(entity);
        mView.saveSuccess();
    }

    @Override
    public void getContants() {
        addSubscribe(mModel.getFriends(null).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListEntity<SpersonEntity>>handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<SpersonEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<SpersonEntity> entity) {
                        // Loading ends before the list is filtered and passed on.
                        mView.endLoading();
                        List<SpersonEntity> personList = new ArrayList<>();
                        // Skip the system account
                        for (SpersonEntity person : entity.getList()) {
                            if (!person.getId().equals("1000000")) {
                                personList.add(person);
                            }
                        }
                        mView.setContants(personList);
                    }
                }));
    }

    public int getFollowMeCount() {
        return mModel.getFollowMeCount();
    }

    /**
     * Queries the current user's RecentContact rows through findAsync, newest lastSendTime first
     * and at most 20. The callback skips delivery when mView is null.
     */
    public void getRecentContants(){
        FindMultiCallback findMultiCallback = new FindMultiCallback() {
            @Override
            public void onFinish(List allData) {
                if (mView != null) {
                    // allData is an untyped List whose elements come from the RecentContact query.
                    mView.setRecentContacts(allData);
                }
            }
        };
        LitePal.where("myUid = ?", mModel.getUserId()).order("lastSendTime desc").limit(20).findAsync(RecentContact.class).listen(findMultiCallback);
    }
}
