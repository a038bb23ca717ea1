/*
 * Builds output paths for recordings and uses nothing from the data model; storage locations come
 * from the application instance.
 */
package com.welmerel.bild.ui.recode;

import android.content.Context;
import android.os.Environment;

import com.welmerel.bild.MyApplication;
import com.welmerel.bild.base.RxPresenter;
import com.welmerel.bild.model.DataManager;

import java.io.File;

import javax.inject.Inject;

/**
 * Names the files the recording screen writes. Recording itself is done by the activity, which
 * owns the camera and the surface.
 */
public class RecorePresenter extends RxPresenter<IRecoreContract.View> implements IRecoreContract.Presenter {

    @Inject
    public RecorePresenter(DataManager dataModel) {
        super(dataModel);
    }

    /**
     * The file goes in the app-specific movies folder (no storage permission needed), or in the
     * cache dir when external storage is unavailable.
     */
    @Override
    public String newVideoPath() {
        // The application context is used, so this works whatever view is attached.
        Context context = MyApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            // The fallback sits inside the app's internal cache, whose files the system may clear
            // when space runs low.
            dir = new File(context.getCacheDir(), "video");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names follow video_<millis>.mp4, so two calls within the same millisecond get the same
        // path.
        return new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
