/*
 * Drives the profile step that follows login: it gets an upload token, uploads the chosen image
 * with the Qiniu UploadManager, then sends the profile with the image URL. Control runs
 * getQiniuAuth, then uploadImg, then editUserInfo when the login type is "phone" and
 * thirdEditUserInfo for any other type. On success the returned user's id, name and avatar are
 * stored in the DataManager and the view gets editSuccess; failures empty the stored cookies and
 * call editFailed or getTokenFailed. Every request is passed to addSubscribe from RxPresenter, and
 * logout and pickUpTopic send their own requests outside this flow.
 */
package com.welmerel.bild.ui.login.register;

import com.welmerel.bild.Constants;
import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.http.NoDealWithSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.QiniuAuthEntity;
import com.welmerel.bild.util.LogUtil;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.HashSet;

import javax.inject.Inject;

import org.json.JSONObject;

public class RegisterPresenter extends RxPresenter<IRegisterContract.View> implements IRegisterContract.Presenter {

    /**
     * Dagger builds this through RegisterPresenter_Factory, which passes in the DataManager.
     */
    @Inject
    public RegisterPresenter(DataManager mModel) {
        super(mModel);
    }

    /**
     * Sends the profile for a phone login: nickname, image URL, gender, the login entity's token,
     * birthday, province and city, in that order. With no view attached nothing is sent and no
     * loading state starts.
     */
    @Override
    public void editUserInfo(final String imgUrl) {
        if (mView != null) {
            mView.startLoading();
            addSubscribe(mModel.prefectUserInfo(mView.getNickname(), imgUrl, mView.getGender(),
                    mView.getLoginEntity().getToken(), mView.getBirthday(), mView.getProvice(), mView.getCity())
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<LoginEntity>(mView) {
                        @Override
                        public void onNext(LoginEntity entity) {
                            mView.endLoading();
                            LogUtil.d("data:" + entity.toString());
                            if (entity != null) {
                                // The model keeps the new user's id, name and avatar so that later
                                // screens can read the signed-in profile.
                                mModel.setUserId(entity.getUser().getId());
                                mModel.setUserName(entity.getUser().getName());
                                mModel.setUserAvatar(entity.getUser().getAvatar());
                                mView.editSuccess();
                            } else {
                                mView.editFailed();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The stored cookies are emptied before the view is told, and
                            // super.onError then runs CommonSubscriber's own error handling.
                            mModel.setCookies(new HashSet<String>());
                            mView.editFailed();
                            super.onError(t);
                        }
                    }));
        }
    }

    /**
     * Same flow as editUserInfo but for non-phone logins: it uses another endpoint, sends the
     * login type as well, and puts login type and token last.
     */
    @Override
    public void thirdEditUserInfo(final String imgUrl) {
        if (mView != null) {
            mView.startLoading();
            addSubscribe(mModel.thirdPrefectUserInfo(mView.getNickname(), imgUrl, mView.getGender(), mView.getBirthday(), mView.getProvice(), mView.getCity(), mView.getLoginEntity().getLoginType(), mView.getLoginEntity().getToken())
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<LoginEntity>(mView) {
                        @Override
                        public void onNext(LoginEntity entity) {
                            mView.endLoading();
                            LogUtil.d("data:" + entity.toString());
                            if (entity != null) {
                                mModel.setUserId(entity.getUser().getId());
                                mModel.setUserName(entity.getUser().getName());
                                mModel.setUserAvatar(entity.getUser().getAvatar());
                                mView.editSuccess();
                            } else {
                                mView.editFailed();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Failure handling matches editUserInfo: cookies are emptied,
                            // editFailed is called, then the base handler runs.
                            mModel.setCookies(new HashSet<String>());
                            mView.editFailed();
                            super.onError(t);
                        }
                    }));
        }
    }

    /**
     * First step of the avatar flow. It calls mView without a null check, so it must run while a
     * view is attached.
     */
    @Override
    public void getQiniuAuth() {
        mView.startLoading();
        addSubscribe(mModel.getQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity entity) {
                        // Cookies are emptied once the token arrives, then the upload starts with
                        // that token.
                        mModel.setCookies(new HashSet<String>());
                        LogUtil.d("entity: upload token received");
                        uploadImg(entity.getUpToken());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // When the token request fails, the view gets getTokenFailed and the
                        // stored cookies are emptied as well.
                        super.onError(t);
                        mView.getTokenFailed();
                        mModel.setCookies(new HashSet<String>());
                    }
                }));
    }

    /**
     * A status of 0 clears the stored id, name and avatar to empty strings and empties the
     * cookies. Any other status leaves them as they are, and the view is never told either way.
     */
    @Override
    public void logout() {
        addSubscribe(mModel.logout()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        LogUtil.d("data:" + entity.toString());
                        if (entity.getStatus() == 0) {
                            mModel.setUserId("");
                            mModel.setUserName("");
                            mModel.setUserAvatar("");
                            mModel.setCookies(new HashSet<String>());
                        }
                    }
                }));
    }

    /**
     * Uploads the view's file under a key from Util.getUploadImgKey, and the completion handler
     * then picks the next step. For example, a successful upload with login type "phone" calls
     * editUserInfo with Constants.BASE_IMG_URL followed by the key, and any other type calls
     * thirdEditUserInfo with that same URL.
     */
    private void uploadImg(String token) {
        UploadManager uploadManager = new UploadManager(Constants.uploadConfig());
        uploadManager.put(mView.getFile().getPath()
                , Util.getUploadImgKey(), token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Success needs an OK response and a view that is still attached with a
                        // login entity. If the upload fails while the view is attached it gets
                        // getTokenFailed; with no view, nothing happens.
                        if (info.isOK() && mView != null && mView.getLoginEntity() != null) {
                            LogUtil.d(key);
                            if (mView.getLoginEntity().getLoginType().equals("phone")) {
                                editUserInfo(Constants.BASE_IMG_URL + key);
                            } else {
                                thirdEditUserInfo(Constants.BASE_IMG_URL + key);
                            }
                        } else if (mView != null) {
                            mView.getTokenFailed();
                        }
                    }
                }, null);
    }

    /**
     * Sends a request and ignores its result, since onNext is empty. The method is public but not
     * marked as part of the contract.
     */
    public void pickUpTopic() {
        addSubscribe(mModel.newpickUpTopic()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new NoDealWithSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                    }
                }));
    }
}
