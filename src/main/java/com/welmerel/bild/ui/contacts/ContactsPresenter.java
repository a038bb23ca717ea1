/*
 * Loads the contacts view's friend list in pages. getContracts requests the first page with a null
 * cursor and hands it to setContracts; loadMoreContracts asks the view for its current cursor and
 * hands the next page to setMoreContracts. Both methods start the view's loading state first and
 * end it when a page arrives. Each request runs through RxUtil's scheduler and result-handling
 * transformers and is registered with addSubscribe.
 */
package com.welmerel.bild.ui.contacts;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.CommonListEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.util.RxUtil;

import javax.inject.Inject;

public class ContactsPresenter extends RxPresenter<IContactsContract.View> implements IContactsContract.Presenter {

    @Inject
    public ContactsPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getContracts() {
        mView.startLoading();
        addSubscribe(mModel.getFriends(null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListEntity<SpersonEntity>>handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<SpersonEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<SpersonEntity> commonListEntity) {
                        // The page is dropped if mView is null when the response arrives.
                        if (mView == null) {
                            return;
                        }
                        mView.endLoading();
                        mView.setContracts(commonListEntity);
                    }
                }));
    }

    @Override
    public void loadMoreContracts() {
        mView.startLoading();
        // The cursor is read from the view when the request starts, so it is the one saved from
        // the last page received.
        addSubscribe(mModel.getFriends(mView.getCursor())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListEntity<SpersonEntity>>handleResult())
                .subscribeWith(new CommonSubscriber<CommonListEntity<SpersonEntity>>(mView) {
                    @Override
                    public void onNext(CommonListEntity<SpersonEntity> commonListEntity) {
                        if (mView == null) {
                            return;
                        }
                        mView.endLoading();
                        mView.setMoreContracts(commonListEntity);
                    }
                }));
    }
}
