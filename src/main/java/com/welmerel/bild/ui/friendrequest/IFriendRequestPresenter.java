/*
 * Loads the pending friend requests, and accepts or deletes one by member id. Each call runs the
 * model's request through the scheduler transformer, then a result transformer, then a
 * CommonSubscriber bound to the view. Each subscription is registered through addSubscribe. Accept
 * and delete never edit the list directly. When the response has status 0 they call getContracts,
 * which reloads the full list into the view.
 */
package com.welmerel.bild.ui.friendrequest;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class IFriendRequestPresenter extends RxPresenter<IFriendRequestContract.View> implements IFriendRequestContract.Presenter {


    @Inject
    public IFriendRequestPresenter(DataManager model) {
        super(model);
    }

    @Override
    public void getContracts() {
        // Only this method starts loading, so an accept or delete shows a loading state only once
        // the reload it triggers begins.
        mView.startLoading();
        addSubscribe(mModel.getFriendApplyList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<SpersonEntity>>(mView) {
                    @Override
                    public void onNext(List<SpersonEntity> list) {
                        // The view may be gone by the time the response arrives. In that case the
                        // result is dropped and endLoading is not called.
                        if (mView == null) {
                            return;
                        }
                        mView.endLoading();
                        mView.setContracts(list);
                    }
                }));
    }

    /**
     * member_id is the entity id the activity reads from the tapped list item.
     */
    public void accessApply(String member_id) {
        addSubscribe(mModel.accessApply(member_id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        // Only status 0 triggers a reload. Any other status leaves the list as it
                        // is, so the tapped entry stays visible.
                        if (entity.getStatus() == 0){
                            getContracts();
                        }
                    }
                }));
    }
    public void delApply(String member_id){
        addSubscribe(mModel.delFriendApply(member_id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        // The same rule applies as for accepting: a reload happens only on status
                        // 0.
                        if (entity.getStatus() == 0){
                            getContracts();
                        }
                    }
                }));
    }
}
