/*
 * Sends a complaint report after uploading its attached images to Qiniu cloud storage. The flow
 * starts at getQiniuAuth, which fetches an upload token. uploadImg then uploads each image from
 * the view under a fresh key, and once every key is back it calls inform. inform picks one report
 * request by the view's inform type and by whether a description was typed, and each request ends
 * loading and tells the view the result. setInformVoiceId stands apart and appends an id to a
 * semicolon-joined list kept in the data manager.
 */
package com.welmerel.bild.ui.complaints;

import com.welmerel.bild.Constants;
import android.text.TextUtils;

import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.http.CommonSubscriber;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.model.entity.NoDataEntity;
import com.welmerel.bild.model.entity.QiniuAuthEntity;
import com.welmerel.bild.util.RxUtil;
import com.welmerel.bild.util.Util;

import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Uses the mView and mModel fields inherited from RxPresenter, and registers every request it
 * starts through addSubscribe.
 */
public class ComplaintsPresenter extends RxPresenter<IComplaintsContract.View> implements IComplaintsContract.Presenter {

    @Inject
    public ComplaintsPresenter(DataManager dataModel) {
        super(dataModel);
    }

    /**
     * @param qiniuKeys 上传到七牛云的key
     */
    @Override
    public void inform(List<String> qiniuKeys) {
        // With no view attached nothing happens. Loading starts before the type is read, so every
        // branch below relies on its response handler calling endLoading.
        if (mView != null) {
            mView.startLoading();
            // Type 1 (informUser) always sends the description, even an empty one. Every other
            // type sends the request without a description when getdesc is null or empty: type 4
            // with "" goes to informDyanmicNoDesc, and with "spam" to informDynamic. A type
            // outside 0 to 5 matches no case, so loading starts but no request is sent.
            switch (mView.getInformType()) {
                case 0:
                    if (TextUtils.isEmpty(mView.getdesc())) {
                        informNoDesc(qiniuKeys);
                    } else {
                        informVoice(qiniuKeys);
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(mView.getdesc())) {
                        informCommentNoDesc(qiniuKeys);
                    } else {
                        informComment(qiniuKeys);
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(mView.getdesc())) {
                        informTribeNoDesc(qiniuKeys);
                    } else {
                        informTribe(qiniuKeys);
                    }
                    break;
                case 1:
                    informUser(qiniuKeys);
                    break;
                case 4:
                    if (TextUtils.isEmpty(mView.getdesc())) {
                        informDyanmicNoDesc(qiniuKeys);
                    } else {
                        informDynamic(qiniuKeys);
                    }
                    break;
                case 5:
                    if (TextUtils.isEmpty(mView.getdesc())) {
                        informDynamicCommentNoDesc(qiniuKeys);
                    } else {
                        informDynamicComment(qiniuKeys);
                    }
                    break;
            }
        }
    }

    /**
     * Type 0 with a description: sends inform id, selected type, target user id, description and
     * image keys. On a non-zero status it calls errorInform, and it is the only handler in this
     * class that does.
     */
    private void informVoice(List<String> qiniuKeys) {
        // getTargetUserId must hold a decimal integer. Integer.parseInt throws
        // NumberFormatException otherwise, before any request is made.
        addSubscribe(mModel.reoport(mView.getInformid(), mView.getSelectType(),
                Integer.parseInt(mView.getTargetUserId()), mView.getdesc(), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInformVoice();
                        } else {
                            mView.errorInform();
                        }
                    }
                }));
    }

    /**
     * Type 1: sends no inform id, only the selected type, target user id, description and image
     * keys. A non-zero status just ends loading, with no further call to the view.
     */
    private void informUser(List<String> qiniuKeys) {
        addSubscribe(mModel.reoportUser(mView.getSelectType(), Integer.parseInt(mView.getTargetUserId()), mView.getdesc(), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInform();
                        }
                    }
                }));
    }

    /**
     * Type 0 without a description: the same fields as informVoice minus the description, sent
     * through reoportNoDesc.
     */
    private void informNoDesc(List<String> qiniuKeys) {
        mView.startLoading();
        addSubscribe(mModel.reoportNoDesc(mView.getInformid(), mView.getSelectType(),
                Integer.parseInt(mView.getTargetUserId()), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInformVoice();
                        }
                    }
                }));
    }

    /**
     * Type 2 with a description, through reoportComment. Success goes to successInform, not
     * successInformVoice.
     */
    private void informComment(List<String> qiniuKeys) {
        addSubscribe(mModel.reoportComment(mView.getInformid(), mView.getSelectType(),
                Integer.parseInt(mView.getTargetUserId()), mView.getdesc(), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInform();
                        }
                    }
                }));
    }

    /**
     * Type 4 without a description. reoportDynamic is called here without getdesc and in
     * informDynamic with it, so the two calls choose overloads by argument count.
     */
    private void informDyanmicNoDesc(List<String> qiniuKeys) {
        mView.startLoading();
        addSubscribe(mModel.reoportDynamic(mView.getInformid(), mView.getSelectType(),
                Integer.parseInt(mView.getTargetUserId()), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInformVoice();
                        }
                    }
                }));
    }

    /**
     * Type 4 with a description. Success goes to successInformVoice, as it does for types 0 and 3.
     */
    private void informDynamic(List<String> qiniuKeys) {
        mView.startLoading();
        addSubscribe(mModel.reoportDynamic(mView.getInformid(), mView.getSelectType(),
                Integer.parseInt(mView.getTargetUserId()), mView.getdesc(), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInformVoice();
                        }
                    }
                }));
    }

    /**
     * Type 5 without a description. Only the dynamic comment requests also send getDynamicid, and
     * they put it before the inform id.
     */
    private void informDynamicCommentNoDesc(List<String> qiniuKeys) {
        addSubscribe(mModel.reoportDynamicComment(mView.getDynamicid(), mView.getInformid(), mView.getSelectType(),
                Integer.parseInt(mView.getTargetUserId()), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInform();
                        }
                    }
                }));
    }

    /**
     * Type 5 with a description: the same fields as informDynamicCommentNoDesc, plus getdesc
     * between the target user id and the image keys.
     */
    private void informDynamicComment(List<String> qiniuKeys) {
        addSubscribe(mModel.reoportDynamicComment(mView.getDynamicid(), mView.getInformid(), mView.getSelectType(),
                Integer.parseInt(mView.getTargetUserId()), mView.getdesc(), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInform();
                        }
                    }
                }));
    }

    /**
     * Type 3 without a description, through the four-argument reoportTribe.
     */
    private void informTribeNoDesc(List<String> qiniuKeys) {
        mView.startLoading();
        addSubscribe(mModel.reoportTribe(mView.getInformid(), mView.getSelectType(), Integer.parseInt(mView.getTargetUserId()), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInformVoice();
                        }
                    }
                }));
    }

    /**
     * Type 3 with a description, through the five-argument reoportTribe.
     */
    private void informTribe(List<String> qiniuKeys) {
        mView.startLoading();
        addSubscribe(mModel.reoportTribe(mView.getInformid(), mView.getSelectType(), Integer.parseInt(mView.getTargetUserId()), mView.getdesc(), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInformVoice();
                        }
                    }
                }));
    }

    /**
     * Type 2 without a description, through reoportCommentNoDesc. Success goes to successInform.
     */
    private void informCommentNoDesc(List<String> qiniuKeys) {
        mView.startLoading();
        addSubscribe(mModel.reoportCommentNoDesc(mView.getInformid(), mView.getSelectType(),
                Integer.parseInt(mView.getTargetUserId()), qiniuKeys)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.noDataHandleResult())
                .subscribeWith(new CommonSubscriber<NoDataEntity>(mView) {
                    @Override
                    public void onNext(NoDataEntity entity) {
                        mView.endLoading();
                        if (entity.getStatus() == 0) {
                            mView.successInform();
                        }
                    }
                }));
    }

    /**
     * First step of sending a report: shows loading, fetches an upload token and hands it to
     * uploadImg. Only the scheduler helper is composed here, not noDataHandleResult.
     */
    @Override
    public void getQiniuAuth() {
        mView.startLoading();
        addSubscribe(mModel.getQiniuAuth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<QiniuAuthEntity>(mView) {
                    @Override
                    public void onNext(QiniuAuthEntity entity) {
                        // The report itself is sent later, from the upload callbacks in uploadImg.
                        uploadImg(entity.getUpToken());
                    }
                }));
    }

    /**
     * Keeps a semicolon-separated list of ids in the data manager. With "12" stored and id "34",
     * the stored value becomes "12;34". An empty or null stored value is replaced by the id alone,
     * and duplicate ids are appended again.
     */
    @Override
    public void setInformVoiceId(String id) {
        String informVoice = mModel.getInformVoice();
        if (TextUtils.isEmpty(informVoice)) {
            mModel.setInformVoice(id);
        } else {
            mModel.setInformVoice(informVoice + ";" + id);
        }
    }

    /**
     * 将选择的图片上传到七牛云
     *
     * @param token 七牛云上传凭证
     */
    private void uploadImg(String token) {
        UploadManager uploadManager = new UploadManager(Constants.uploadConfig());
        // Keys are added inside the completion callbacks, so their order follows the order uploads
        // finish, which need not match the order of images.
        final List<String> qiniuKeys = new ArrayList<>();
        final List<String> images = mView.getImages();
        // Each image is uploaded with the same token under its own key from Util.getUploadImgKey,
        // and the trailing null passes no upload options. With an empty image list no upload
        // starts, so inform is never reached from here.
        for (int i = 0; i < images.size(); i++) {
            uploadManager.put(images.get(i), Util.getUploadImgKey(), token, (key, info, res) -> {
                if (info.isOK()) {
                    qiniuKeys.add(key);
                    // report once every image has been uploaded
                    if (qiniuKeys.size() == images.size()) {
                        inform(qiniuKeys);
                    }
                } else if (mView != null) {
                    // A failed upload ends loading and tells the user; the report is not sent.
                    mView.endLoading();
                    // Each failed image reaches this branch on its own, so two failures call
                    // errorInform twice.
                    mView.errorInform();
                }
            }, null);
        }
    }

}
