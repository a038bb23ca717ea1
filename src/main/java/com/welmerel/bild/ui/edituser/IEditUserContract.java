/*
 * Contract between the edit-user screen and its presenter. The view exposes every edited field for
 * the presenter to read, with gender as an int and age as a string. It also exposes a local image
 * File, and it is told when an image upload fails, succeeds with a key, or when the edit is done.
 */
package com.welmerel.bild.ui.edituser;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;

import java.io.File;

public interface IEditUserContract {

    interface View extends IView {
        int getGender();

        String getNickname();

        String getCity();

        String getProvince();

        String getAge();

        String getDesc();

        String getAvatar();

        File getFile();


        void uploadImageFailed();

        void successUploadImg(String key);

        void editDone();
    }

    interface Presenter extends IPresenter<IEditUserContract.View> {

        void getQiniuAuth();//获取七牛云信息
        void editUserInfo();
    }
}
