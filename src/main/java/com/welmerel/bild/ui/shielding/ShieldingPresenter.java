/*
 * Presenter that loads the current user's shielding list from DataManager and delivers it to the
 * view. getShieldingList shows loading, requests the list, then applies RxUtil's scheduler and
 * result transformers. On a result, it ends loading and calls setShieldingList.
 */
package com.welmerel.bild.ui.shielding;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.util.RxUtil;

import javax.inject.Inject;

public class ShieldingPresenter extends RxPresenter<IShieldingContract.View> implements IShieldingContract.Presenter {

    @Inject
    public ShieldingPresenter(DataManager dataModel) {
        super(dataModel);
    }

    @Override
    public void getShieldingList() {
        // Loading starts before the request; in the code shown here, it ends only in onNext.
        mView.startLoading();
        // The subscription is handed to addSubscribe from RxPresenter rather than being dropped.
        addSubscribe(
                mModel.getMyShieldList(null)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<CommonListEntity<SpersonEntity>>handleResult())
                        .subscribeWith(new CommonSubscriber<CommonListEntity<SpersonEntity>>(mView) {
                            @Override
                            public void onNext(CommonListEntity<SpersonEntity> listEntity) {
                                // mView can be null by the time the result arrives; the result is
                                // then ignored.
                                if (mView == null) {
                                    return;
                                }
                                mView.endLoading();
                                // The list may be empty; setShieldingList handles that by showing
                                // its empty message.
                                mView.setShieldingList(listEntity.getList());
                            }
                        })
        );
    }
}
