/*
 * Loads the followed-people list for the care-list view one page at a time. getContracts asks the
 * data manager for the first page with a null cursor. getMoreContracts reads the cursor back from
 * the view, so it must follow a page that has set one. Each result is delivered to the view unless
 * the view has been detached.
 */
package com.welmerel.bild.ui.friends.csrelist;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.util.RxUtil;

import javax.inject.Inject;

public class CareListPresenter extends RxPresenter<ICareListContract.View> implements ICareListContract.Presenter {


    @Inject
    public CareListPresenter(DataManager mDataManager) {
        super(mDataManager);
    }

    @Override
    public void getContracts() {
        addSubscribe(mModel.getMyFollowingList(null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<SpersonEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<SpersonEntity> contractResult) {
                        // The view can be gone by the time the response arrives, so delivery is
                        // skipped in that case.
                        if (mView == null) return;
                        mView.setContracts(contractResult);
                    }
                })
        );
    }

    @Override
    public void getMoreContracts() {
        // The cursor comes from the view, which saved it in setContracts or setMoreContracts from
        // the previous response.
        addSubscribe(mModel.getMyFollowingList(mView.getCursor())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<SpersonEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<SpersonEntity> contractResult) {
                        if (mView == null) return;
                        mView.setMoreContracts(contractResult);
                    }
                })
        );
    }
}
