/*
 * Presenter behind the old-phone check. It reads the user's phone and country code from the
 * DataManager model, asks the server to send a verification code, and submits the code that the
 * view supplies. Both requests go through RxUtil scheduling and result handling and are registered
 * with addSubscribe. Results reach the view through endLoading and testPhoneDone.
 */
package com.welmerel.bild.ui.account.testOldPhone;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.util.LogUtil;
import com.welmerel.bild.util.RxUtil;

import javax.inject.Inject;

public class TestOldPhonePresenter extends RxPresenter<ITestOldPhoneContract.View> implements ITestOldPhoneContract.Presenter {

    @Inject
    public TestOldPhonePresenter(DataManager dataHelper) {
        super(dataHelper);
    }

    @Override
    public String getPhone(){
        return mModel.getUserPhone();
    }

    @Override
    public String getCountryCode() {
        // The model's country code is turned into text, so a value of 86 becomes "86"; the
        // activity compares against this text and both requests send it.
        return String.valueOf(mModel.getCountryCode());
    }

    @Override
    public void loadTestCode() {
        // The response's status is not acted on; on success the view only gets endLoading.
        addSubscribe(mModel.requestCode(getCountryCode(),getPhone())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        data.getStatus();
                    }
                }));
    }

    @Override
    public void testOldPhone() {
        mView.startLoading();
        // loginPhone takes phone, code and country code in that order, whereas requestCode takes
        // the country code first.
        addSubscribe(mModel.loginPhone(getPhone(),mView.getTestCode(),getCountryCode())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<LoginEntity>(mView) {
                    @Override
                    public void onNext(LoginEntity data) {
                        mView.endLoading();
                        LogUtil.d("data:" + data.toString());
                        int state = data.getStatus();
                        // A status of 0 means the old phone was confirmed; any other value reports
                        // false, which the activity ignores.
                        if (state == 0) {
                            //success
                            mView.testPhoneDone(true);
                        } else {
                            //failure
                            mView.testPhoneDone(false);
                        }
                    }
                }));
    }

}
