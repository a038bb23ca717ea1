/*
 * Carries out the account screen's requests against the DataManager and hands the results back to
 * the view. Each call builds an Rx chain of rxSchedulerHelper, then handleResult or
 * noDataHandleResult, then a CommonSubscriber tied to the view, and passes the subscription to
 * addSubscribe. Bind, unbind and logout show a loading state first and end it in onNext. Only a
 * response status of 0 counts as success and triggers the matching view callback.
 */
package com.welmerel.bild.ui.account;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PersonEntity;
import com.welmerel.bild.util.AccountUtil;
import com.welmerel.bild.util.LogUtil;
import com.welmerel.bild.util.RxUtil;

import io.rong.imlib.RongIMClient;

import javax.inject.Inject;

public class AccountPresenter extends RxPresenter<IAccountContract.View> implements IAccountContract.Presenter {

    @Inject
    public AccountPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void getMineInfo() {
        // Passes the profile to the view and saves its avatar in the model.
        addSubscribe(mModel.getMineInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<PersonEntity>handleResult())
                .subscribeWith(new CommonSubscriber<PersonEntity>(mView) {
                    @Override
                    public void onNext(PersonEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.setUserInfo(data);
                        mModel.setUserAvatar(data.getAvatar());
                    }
                })
        );
    }

    @Override
    public void bindQQ(String openId) {
        mView.startLoading();
        // accountAction takes the platform name and an openid; binding passes the id returned by
        // QQ login.
        addSubscribe(mModel.accountAction("qq", openId, null, null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoDataEntity>noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        mView.endLoading();
                        // A nonzero status ends loading but leaves the view and its cached flags
                        // unchanged.
                        if (data.getStatus() == 0) {
                            mView.successBindQQ();
                        }
                    }
                })
        );
    }

    @Override
    public void unBindQQ() {
        mView.startLoading();
        // Unbinding uses the same call with a null openid.
        addSubscribe(mModel.accountAction("qq", null, null, null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoDataEntity>noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.successUnBindQQ();
                        }
                    }
                })
        );
    }

    @Override
    public void bindWeChat(String openId) {
        mView.startLoading();
        // Same pattern as bindQQ, with the "wechat" platform name and the openid from the WeChat
        // login event.
        addSubscribe(mModel.accountAction("wechat", openId, null, null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoDataEntity>noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.successBindWeChat();
                        }
                    }
                })
        );
    }

    @Override
    public void unBindWeChat() {
        mView.startLoading();
        // WeChat unbind: "wechat" with a null openid, as in unBindQQ.
        addSubscribe(mModel.accountAction("wechat", null, null, null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoDataEntity>noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            mView.successUnBindWeChat();
                        }
                    }
                })
        );
    }

    @Override
    public void logout() {
        mView.startLoading();
        // Logout request; this presenter does not navigate, and leaving the screen is left to the
        // activity's ImDisConnectEvent handler.
        addSubscribe(mModel.logout()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoDataEntity>noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        LogUtil.d("data:" + data.toString());
                        mView.endLoading();
                        if (data.getStatus() == 0) {
                            // On success it clears the locally stored account, logs out of the
                            // RongIM client and empties the shared static token.
                            AccountUtil.getInstance().configLogOut(mModel);
                            RongIMClient.getInstance().logout();
                            MyApplication.token = "";
                        }
                    }
                })
        );
    }

    /**
     * Reads the stored phone from the model synchronously, so the activity can show it before the
     * profile request returns.
     */
    @Override
    public String getPhone() {
        return mModel.getUserPhone();
    }
}
