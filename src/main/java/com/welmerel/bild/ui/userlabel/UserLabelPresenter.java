/*
 * Presenter that loads interest labels and saves the user's selection through DataManager. Each
 * request is added to the RxPresenter subscriptions, passed through RxUtil's scheduler helper and
 * unwrapped by a result handler before a CommonSubscriber built with mView delivers the payload.
 * Saving reads the selected ids from the view at call time, so the view's selection must be
 * current when setUserLabel runs.
 */
package com.welmerel.bild.ui.userlabel;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.LabelEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class UserLabelPresenter extends RxPresenter<IUserLabelContract.View>
        implements IUserLabelContract.Presenter {

    @Inject
    public UserLabelPresenter(DataManager dataModel) {
        super(dataModel);
    }

    @Override
    public void getLabel() {
        // handleResult unwraps the response into the label list; only onNext is overridden here,
        // so error handling is left to CommonSubscriber.
        addSubscribe(mModel.getUserLabel()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<LabelEntity>>(mView) {

                    @Override
                    public void onNext(List<LabelEntity> postListEntity) {
                        // The list goes straight to the view, which adds its elements to the
                        // adapter's backing list.
                        mView.setLabel(postListEntity);
                    }
                }));
    }

    @Override
    public void setUserLabel() {
        // The ids are read from the view once, when the request is built, not when it completes.
        addSubscribe(mModel.setUserLabel(mView.getSelectLabels())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {

                    @Override
                    public void onNext(NoDataEntity noDataEntity) {
                        // With no view there is no loading indicator to end and no screen to
                        // update, so the response is dropped.
                        if (mView != null) {
                            mView.endLoading();
                            // Only status 0 leads to successSetUserLabel; any other status just
                            // ends loading and leaves the screen open.
                            if (noDataEntity.getStatus() == 0) {
                                mView.successSetUserLabel();
                            }
                        }
                    }
                }));
    }
}
