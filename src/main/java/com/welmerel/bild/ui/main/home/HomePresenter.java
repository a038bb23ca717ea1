/*
 * Drives the home screen: each network method sends one request through the data model, runs it
 * through the RxUtil scheduler transformer (most also use a result transformer), registers the
 * subscription with addSubscribe, and passes the result to the view or to local storage. The model
 * (mModel) and the view (mView) come from RxPresenter and are shared by all the methods. The
 * token, friend-request and alive results are pushed to the view or the account. The location and
 * topic calls are fire-and-forget. The remaining methods read or write flags and the user id on
 * the model, with no network call.
 */
package com.welmerel.bild.ui.main.home;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.http.NoDealWithSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.AliveEntity;
import com.welmerel.bild.model.entity.CollocationEntity;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.PIdEntity;
import com.welmerel.bild.model.entity.RongImTokenEntity;
import com.welmerel.bild.model.entity.SpersonEntity;
import com.welmerel.bild.util.AccountUtil;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.Util;

import io.rong.imlib.RongIMClient;

import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends RxPresenter<IHomeContract.View> implements IHomeContract.Presenter {

    /**
     * Built by the Dagger factory, which supplies the DataManager; the superclass keeps it as
     * mModel.
     */
    @Inject
    public HomePresenter(DataManager dataManager) {
        super(dataManager);
    }

    /**
     * Caches the chat token in the static MyApplication.token before handing it to the view, so
     * that other code can read it after the view connects.
     */
    @Override
    public void getRongImToken() {
        addSubscribe(mModel.getRongImToken()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<RongImTokenEntity>(mView) {
                    @Override
                    public void onNext(RongImTokenEntity rongImTokenEntity) {
                        MyApplication.token = rongImTokenEntity.getToken();
                        mView.connectRongIm(rongImTokenEntity.getToken());
                    }
                }));
    }

    /**
     * Reports only the number of pending friend applications, not the entries themselves.
     */
    public void getFriendApplyList() {
        addSubscribe(mModel.getFriendApplyList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<SpersonEntity>>(mView) {
                    @Override
                    public void onNext(List<SpersonEntity> list) {

                        // A null or empty list counts as zero, so the view always receives a
                        // number and never a null list.
                        int size = Util.listIsEmpty(list) ? 0 : list.size();
                        mView.setApplySize(size);
                    }
                }));
    }

    @Override
    public void alive() {
        addSubscribe(mModel.alive()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<AliveEntity>(mView) {
                    @Override
                    public void onNext(AliveEntity entity) {
                        // Once no view is attached, the account is left unchanged.
                        if(mView == null) return;
                        // Updates the stored account from one alive response, passing the user,
                        // the unread state and the push setting together.
                        AccountUtil.getInstance().configAccount(mModel, entity.getUser(), entity.getUnread(), entity.getPush());
                    }
                }));
    }

    /**
     * This is the only request here that skips the handleResult transformer, so onNext receives
     * the whole CollocationEntity as returned.
     */
    public void getCollocationInfo() {
        addSubscribe(mModel.getCollocationInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CollocationEntity>(mView) {
                    @Override
                    public void onNext(CollocationEntity entity) {
                        // Stores only the app download URL from the collocation info, for later
                        // reads through the model.
                        mModel.setAppDownloadUrl(entity.getDownload_url().getApp());
                    }
                }));
    }

    /**
     * Local logout with no network request: the account is cleared through AccountUtil first, then
     * the chat client is disconnected and logged out.
     */
    public void logout() {
        AccountUtil.getInstance().configLogOut(mModel);
        RongIMClient.getInstance().disconnect(false);
        RongIMClient.getInstance().logout();
    }

    public void pickUpTopic() {
        addSubscribe(mModel.pickUpTopic()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new NoDealWithSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        entity.getStatus();
                    }
                }));
    }


    /**
     * The invite code is sent as given; on success the view receives the id from the returned
     * PIdEntity.
     */
    public void addFriendByCoordinate(String inviteCode) {
        addSubscribe(mModel.addFriendByCoordinate(inviteCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<PIdEntity>(mView) {
                    @Override
                    public void onNext(PIdEntity entity) {
                        mView.addFriendSuccess(entity.getId());
                    }
                }));
    }

    /**
     * Coordinates are passed as strings; the response carries no data, so onNext ignores it.
     */
    public void setMyLocation(String lon, String lat) {
        addSubscribe(mModel.setLocation(lon, lat)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new NoDealWithSubscriber<NoDataEntity>(mView) {

                    @Override
                    public void onNext(NoDataEntity entity) {
                    }
                }));
    }

    /**
     * Like setMyLocation, but clears the stored position; the empty response is ignored.
     */
    public void clearLocation() {
        addSubscribe(mModel.clearLocation()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new NoDealWithSubscriber<NoDataEntity>(mView) {

                    @Override
                    public void onNext(NoDataEntity entity) {
                    }
                }));
    }

    /**
     * Always stores false; there is no method here that sets the flag back to true.
     */
    public void setPushSettingNotShow() {
        mModel.setPushSettingShowed(false);
    }

    public boolean getPushSettingIsShow() {
        return mModel.isPushSettingShowed();
    }

    /**
     * Despite the name, this always stores false for the check-location flag.
     */
    public void setNeedCheckLocation() {
        mModel.setNeedCheckLocation(false);
    }

    public boolean isNeedCheckLocation() {
        return mModel.isNeedCheckLocation();
    }

    /**
     * Reads the signed-in user's id from the model without any request.
     */
    public String getMyUserId() {
        return mModel.getUserId();
    }
}
