/*
 * Carries out the login screen's three network flows through DataManager: requesting an SMS code,
 * phone login or registration, and third-party login. Each flow is scheduled through RxUtil and
 * registered with addSubscribe. Each flow shows loading on the view first and reads its inputs
 * from the view at call time. Both login flows share one outcome rule: is_perfect == 1 sends the
 * user to registration with the entity, and any other value configures the account locally and
 * goes home. Cookies are reset to an empty set after a code response, before registration, and on
 * any login error.
 */
package com.welmerel.bild.ui.login;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.http.exception.ApiException;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.util.AccountUtil;
import com.welmerel.bild.util.ErrorMessageHandleUtil;
import com.welmerel.bild.util.LogUtil;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.ToastUtil;

import java.util.HashSet;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<ILoginContract.View> implements ILoginContract.Presenter {

    @Inject
    public LoginPresenter(DataManager model) {
        super(model);
    }

    @Override
    public void loadTestCode() {
        mView.startLoading();
        addSubscribe(mModel.requestCode(mView.getCountryCode(), mView.getPhoneNum())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        // Cookies are emptied on every code response, whatever its status.
                        mModel.setCookies(new HashSet<>());
                        LogUtil.d("data:" + entity.toString());
                        mView.endLoading();
                        // Status 0 is success and needs nothing more. 401 means a banned account,
                        // and the toast says so. Any other status goes to the shared error handler
                        // and to the view, which only records analytics.
                        if (entity.getStatus() == 0) {
                        } else if (entity.getStatus() == 401) {
                            ToastUtil.show("由于违反 BBQ 公约，您已被封号");
                        } else {
                            ErrorMessageHandleUtil.handleErrorMessage(entity.getStatus(), entity.getMessage());
                            mView.loadCodeFailed();
                        }
                    }
                }));
    }

    @Override
    public void login() {
        mView.startLoading();
        // Arguments here go phone, code, country, unlike requestCode's country, phone.
        addSubscribe(mModel.loginRegist(mView.getPhoneNum(), mView.getCode(), mView.getCountryCode())
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<LoginEntity>(mView) {
                    @Override
                    public void onNext(LoginEntity entity) {
                        mView.endLoading();
                        LogUtil.d("data:" + entity.toString());
                        if (entity != null) {
                            entity.setLoginType("phone");
                            // is_perfect == 1 marks an account that still needs its profile:
                            // cookies are cleared and the entity is passed on. Any other value
                            // stores the account from user, unread and push, and passes null.
                            if (entity.getIs_perfect() == 1) {
                                mModel.setCookies(new HashSet<>());
                                mView.loginSuccess(true, entity);
                            } else {
                                AccountUtil.getInstance().configAccount(mModel, entity.getUser(), entity.getUnread(), entity.getPush());
                                mView.loginSuccess(false, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The shared handling in super runs first; then cookies are cleared, and a
                        // 401 ApiException gets the ban toast.
                        super.onError(e);
                        mModel.setCookies(new HashSet<>());
                        if (e instanceof ApiException) {
                            if (((ApiException) e).getErrCode() == 401) {
                                ToastUtil.show("由于违反 BBQ 公约，您已被封号");
                            }
                        }
                    }
                }));
    }

    @Override
    public void thirdLogin(String type, String openId) {
        mView.startLoading();
        addSubscribe(mModel.thirdLogin(type, openId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<LoginEntity>(mView) {
                    @Override
                    public void onNext(LoginEntity entity) {
                        mView.endLoading();
                        LogUtil.d("data:" + entity.toString());
                        if (entity != null) {
                            // The login type recorded is the caller's type string, "qq" or
                            // "wechat" from LoginActivity, instead of "phone".
                            entity.setLoginType(type);
                            if (entity.getIs_perfect() == 1) {
                                mModel.setCookies(new HashSet<>());
                                mView.loginSuccess(true, entity);
                            } else {
                                AccountUtil.getInstance().configAccount(mModel, entity.getUser(), entity.getUnread(), entity.getPush());
                                mView.loginSuccess(false, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as login: shared handling, cookie reset, then the
                        // ban toast on a 401 ApiException.
                        super.onError(e);
                        mModel.setCookies(new HashSet<>());
                        if (e instanceof ApiException) {
                            if (((ApiException) e).getErrCode() == 401) {
                                ToastUtil.show("由于违反 BBQ 公约，您已被封号");
                            }
                        }
                    }
                }));
    }
}
