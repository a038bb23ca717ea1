/*
 * Sends the feedback text from the view to the model and reports the outcome. submitFeedback shows
 * loading, then sends the request through the scheduler transformer and the no-data result
 * transformer. On the next item it ends loading and tells the view that the submission succeeded.
 * Other outcomes are left to CommonSubscriber, which is given the view.
 */
package com.welmerel.bild.ui.feedback;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.util.RxUtil;

import javax.inject.Inject;

public class FeedbackPresenter extends RxPresenter<IFeedbackContract.View> implements IFeedbackContract.Presenter {


    @Inject
    public FeedbackPresenter(DataManager model) {
        super(model);
    }

    @Override
    public void submitFeedback() {
        mView.startLoading();
        // The content is read when the call is made, so the trimmed text at the moment of the tap
        // is what gets sent.
        addSubscribe(mModel.feedback(mView.getContent())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        mView.endLoading();
                        mView.successFeedback();
                    }
                }));
    }
}
