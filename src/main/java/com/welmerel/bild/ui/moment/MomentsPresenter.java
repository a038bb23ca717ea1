/*
 * Loads, deletes, marks as read and makes private the moments of one user. Each action calls
 * DataManager, composes the result with RxUtil's scheduler helper and a result handler, subscribes
 * a CommonSubscriber tied to the view, and registers the subscription with addSubscribe. The list
 * and read requests use the view's target id, while delete and private use its target moment id.
 * Delete and private post an UNSER_INFO_CHANGED MessageEvent on the default EventBus when the
 * response status is 0.
 */
package com.welmerel.bild.ui.moment;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.MomentEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.event.MessageEvent;
import com.welmerel.bild.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MomentsPresenter extends RxPresenter<IMomentsContract.View> implements IMomentsContract.Presenter {

    @Inject
    public MomentsPresenter(DataManager dataModel) {
        super(dataModel);
    }


    @Override
    public void getMoments() {
        // endLoading is called only in onNext below, so a request that fails never reaches that
        // call.
        mView.startLoading();
        addSubscribe(mModel.getUserMoment(mView.getTargetId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<MomentEntity>>(mView) {
                    @Override
                    public void onNext(List<MomentEntity> list) {
                        // The response can arrive when no view is attached, and returning early
                        // keeps both view calls off a null mView.
                        if (mView == null) {
                            return;
                        }
                        mView.endLoading();
                        mView.setMoments(list);
                    }
                })
        );
    }

    public void delMoment() {
        // The response carries only a status, typed NoDataEntity, so noDataHandleResult is used
        // here in place of the handleResult that the list request uses.
        addSubscribe(mModel.delMoment(mView.getTargetMomentId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity noDataEntity) {
                        // Status 0 counts as success, and any other status posts nothing.
                        if (noDataEntity.getStatus() == 0) {
                            EventBus.getDefault().post(new MessageEvent("com.welmerel.bild.broadcast.UNSER_INFO_CHANGED"));
                        }
                    }
                })
        );
    }

    public void readMoment() {
        // Unlike delete and private, this sends the user's target id rather than a moment id, and
        // onNext does not touch the view.
        addSubscribe(mModel.readMoment(mView.getTargetId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity noDataEntity) {
                        noDataEntity.getStatus();
                    }
                })
        );
    }

    public void privateMoment() {
        addSubscribe(mModel.privateMoment(mView.getTargetMomentId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity noDataEntity) {
                        if (noDataEntity.getStatus() == 0) {
                            EventBus.getDefault().post(new MessageEvent("com.welmerel.bild.broadcast.UNSER_INFO_CHANGED"));
                        }
                    }
                })
        );
    }

    /**
     * True only when targetId equals the id that DataManager.getUserId returns; a null targetId
     * gives false.
     */
    public boolean isMyMoment(String targetId) {
        return mModel.getUserId().equals(targetId);
    }
}
