/*
 * Saves the edited profile for EditUserActivity. With a new avatar, getQiniuAuth fetches an upload
 * token, uploadImg sends the picked file and hands the resulting URL to the view, and only then
 * does editUserInfo submit the profile; without one, the view calls editUserInfo directly.
 * editUserInfo reads every value from the view at the moment it runs, so the avatar URL must be
 * stored in the view before it is called.
 */
package com.welmerel.bild.ui.edituser;

import com.welmerel.bild.Constants;
import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.QiniuAuthEntity;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import javax.inject.Inject;

import org.json.JSONObject;

public class EditUserPresenter extends RxPresenter<IEditUserContract.View> implements IEditUserContract.Presenter {

    @Inject
    public EditUserPresenter(DataManager dataManager) {
        super(dataManager);
    }


    /**
     * Starts the loading state and requests an upload token, which goes straight to uploadImg.
     */
    @Override
    public void getQiniuAuth() {
        mView.startLoading();
        addSubscribe(mModel.getQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity qiniuAuthEntity) {
                        uploadImg(qiniuAuthEntity.getUpToken());
                    }
                }));
    }


    /**
     * Submits the nickname, description, avatar URL, gender, birthday, province and city as the
     * view reports them right now.
     */
    @Override
    public void editUserInfo() {
        mView.startLoading();
        addSubscribe(mModel.editUserInfo(mView.getNickname(),
                mView.getDesc(),
                mView.getAvatar(),
                mView.getGender(),
                mView.getAge(),
                mView.getProvince(),
                mView.getCity())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity noDataEntity) {
                        // The view may be gone when the response arrives, so it is checked before
                        // use.
                        if (mView != null) {
                            mView.endLoading();
                            // Status 0 counts as success: the model's stored avatar and name are
                            // updated, and the view is told the edit is done.
                            if (noDataEntity.getStatus() == 0) {
                                mModel.setUserAvatar(mView.getAvatar());
                                mModel.setUserName(mView.getNickname());
                                mView.editDone();
                            }
                        }
                    }
                }));

    }

    /**
     * Uploads the view's file under a key from Util.getUploadImgKey and, on success, builds the
     * public URL and saves the profile; with no file it saves straight away.
     */
    private void uploadImg(String qiniuAuth) {
        UploadManager uploadManager = new UploadManager(Constants.uploadConfig());
        if (mView == null) return;
        if (mView.getFile() != null)
            uploadManager.put(mView.getFile().getPath(), Util.getUploadImgKey(), qiniuAuth, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    //完成回调
                    if (mView == null) return;
                    // Success needs both an OK response and a key, and the URL is BASE_IMG_URL
                    // followed by the key, so key k gives BASE_IMG_URL + k; on failure the view is
                    // told and the profile is not saved.
                    if (info.isOK() && key != null) {
                        String imgPth = Constants.BASE_IMG_URL + key;
                        mView.successUploadImg(imgPth);
                        editUserInfo();
                    } else {
                        mView.uploadImageFailed();
                    }
                }
            }, null);

        else editUserInfo();
    }
}
