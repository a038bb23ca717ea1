/*
 * Loads the signed-in user's profile for the discovery screen and passes it to the view.
 */
package com.welmerel.bild.ui.main.discover;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.Util;

import javax.inject.Inject;

public class DiscoveryPresenter extends RxPresenter<IDisCoveryContract.View> implements IDisCoveryContract.Presenter {

    @Inject
    public DiscoveryPresenter(DataManager mModel) {
        super(mModel);
    }

    /**
     * With a network connection it fetches the profile, then calls endLoading before setMyInfo.
     * Without a connection it only calls endLoading, so a pull-to-refresh still stops. Errors go
     * to CommonSubscriber's own handling.
     */
    @Override
    public void getMyInfo() {
        if (Util.isNetworkConnected()) {
            addSubscribe(mModel.getMineInfo()
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<PersonEntity>(mView) {
                        @Override
                        public void onNext(PersonEntity entity) {
                            mView.endLoading();
                            mView.setMyInfo(entity);
                        }
                    }));
        } else {
            mView.endLoading();
        }
    }
}
