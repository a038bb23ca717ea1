/*
 * Fetches the friend list for the view. getContracts shows a loading state and requests friends
 * from the data manager on the schedulers set by RxUtil. The response is unwrapped by handleResult
 * and the list is handed to the view. The subscription is registered through addSubscribe.
 */
package com.welmerel.bild.ui.friends.friendlist;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.util.RxUtil;

import javax.inject.Inject;

public class FriendListPresenter extends RxPresenter<IFriendListContract.View> implements IFriendListContract.Presenter {

    @Inject
    public FriendListPresenter(DataManager dataModel) {
        super(dataModel);
    }

    @Override
    public void getContracts() {
        // Loading starts before the request, and endLoading is called only when a result is
        // delivered. onError is not overridden here, so failures go to CommonSubscriber's own
        // handling.
        mView.startLoading();
        addSubscribe(mModel.getFriends(null).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<SpersonEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<SpersonEntity> entity) {
                        // The view may have detached while the request was in flight; returning
                        // here avoids calling into a null view.
                        if (mView == null) {
                            return;
                        }
                        mView.endLoading();
                        mView.setContracts(entity);
                    }
                }));
    }
}
