/*
 * Contract between the complaints screen and its presenter. The presenter reads the report fields
 * from the view's getters and answers through successInform, successInformVoice or errorInform.
 */
package com.welmerel.bild.ui.complaints;

import com.welmerel.bild.base.IPresenter;
import com.welmerel.bild.base.IView;

import java.util.List;

public interface IComplaintsContract {
    interface Presenter extends IPresenter<View> {
        void inform(List<String> qiniuPaths);

        void getQiniuAuth();

        void setInformVoiceId(String id);
    }

    interface View extends IView {
        List<String> getImages();

        String getDynamicid();

        String getdesc();

        /**
         * Read by inform to choose the request; it handles only the values 0 to 5.
         */
        int getInformType();

        String getInformid();

        String getTargetUserId();

        int getSelectType();

        boolean isImgRequired();

        void successInform();

        void successInformVoice();

        void errorInform();
    }
}
