/*
 * Sends the phone screen's network actions, reading all inputs from the view. Each action shows
 * loading, runs the request through the scheduler and result-handling transformers, and ends
 * loading in onNext. change() also copies the returned user profile, unread counts and push
 * settings into the DataManager before telling the view it succeeded.
 */
package com.welmerel.bild.ui.account.changeNewPhone;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.LoginEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.util.LogUtil;
import com.welmerel.bild.util.RxUtil;

import javax.inject.Inject;

public class ChangePhonePresenter extends RxPresenter<IChangePhoneContract.View> implements IChangePhoneContract.Presenter {
    @Inject
    public ChangePhonePresenter(DataManager dataModel) {
        super(dataModel);
    }

    @Override
    public void loadTestCode() {
        mView.startLoading();
        // Country code and number are read at call time, so they reflect the fields when the
        // request button is pressed.
        addSubscribe(mModel.requestCode(mView.getCountryCode(), mView.getPhoneNum())
                .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .compose(RxUtil.<NoDataEntity>noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity noDataEntity) {
                        LogUtil.d("data:" + noDataEntity.toString());
                        mView.endLoading();
                        noDataEntity.getStatus();
                    }
                }));
    }
    @Override
    public String getOldPhone() {
        return mModel.getUserPhone();
    }

    @Override
    public void bindPhone() {
        mView.startLoading();
        // "phone" selects the account action type; the new number, code and country code come
        // straight from the view.
        addSubscribe(mModel.accountAction("phone",mView.getPhoneNum(),mView.getCode(),mView.getCountryCode())
                .compose(RxUtil.<NoDataEntity>rxSchedulerHelper())
                .compose(RxUtil.<NoDataEntity>noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity data) {
                        mView.endLoading();
                        // Only status 0 is treated as success; any other status just ends loading
                        // and leaves the screen open.
                        if (data.getStatus() == 0){
                            mView.successBindPhone();
                        }
                    }
                }));
    }

    @Override
    public void change() {
        mView.startLoading();
        // The old number comes from mModel, the same source getOldPhone used when prepareDatas
        // built the signature, and the sign and ts must come from that same prepareDatas call.
        addSubscribe(mModel.changePhone(mView.getPhoneNum(),mView.getCode(),mView.getSign(),mModel.getUserPhone(),mView.getCountryCode(),mView.getTs())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<LoginEntity>handleResult())
                .subscribeWith(new CommonSubscriber<LoginEntity>(mView) {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        mView.endLoading();
                        LogUtil.d("data:" + loginEntity.toString());
                        if (loginEntity != null){
                            // An empty or null token is the success branch here; a response with a
                            // token only ends loading.
                            if (loginEntity.getToken() == null || loginEntity.getToken().length() == 0){//成功
                                mModel.setUserId(loginEntity.getUser().getId());
                                mModel.setUserName(loginEntity.getUser().getName());
                                mModel.setUserAvatar(loginEntity.getUser().getAvatar());
                                mModel.setUserPhone(loginEntity.getUser().getPhone());
                                mModel.setCountryCode(loginEntity.getUser().getCountry_code());
                                // The unread and push blocks are optional, so previously stored
                                // values are kept when either is absent.
                                if (null != loginEntity.getUnread()){
                                    mModel.setUnreadVoteCount(loginEntity.getUnread().getVote());
                                    mModel.setUnreadSystemCount(loginEntity.getUnread().getSystem());
                                    mModel.setUnreadCommentCount(loginEntity.getUnread().getComment());
                                    mModel.setUnreadFollowerCount(loginEntity.getUnread().getFollow());
                                    mModel.setUnreadLikeCount(loginEntity.getUnread().getLike());
                                }
                                if (null != loginEntity.getPush()){
                                    mModel.setPushComment(loginEntity.getPush().getComment());
                                    mModel.setPushLike(loginEntity.getPush().getLike());
                                    mModel.setPushVote(loginEntity.getPush().getVote());
                                }
                                // Called only after all model fields are written, because
                                // changeSuccess removes the activities.
                                mView.changeSuccess();
                            }
                        }
                    }
                }));
    }
}
