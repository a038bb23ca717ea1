/*
 * Every method starts one screen from the given activity, and the caller's onActivityResult must
 * match on the request codes used here. Both pickers are built through PictureSelector's builder
 * and answer under the same request code, so a caller that opens both cannot tell them apart by
 * code alone.
 */
package com.welmerel.bild.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.welmerel.bild.ui.account.changeNewPhone.ChangePhoneActivity;
import com.welmerel.bild.ui.account.testOldPhone.TestOldPhoneActivity;
import com.welmerel.bild.ui.login.LoginActivity;
import com.welmerel.bild.ui.login.countryCode.CountryCodeActivity;
import com.welmerel.bild.ui.web.NewWebViewActivity;

/**
 * Starts the app's screens. Screens that hand something back are started for a result: the
 * country code picker answers with result code 1006 and a "countryCode" extra, the phone screen
 * with RESULT_OK and a "phone" extra, the image pickers under PictureConfig.CHOOSE_REQUEST (188).
 */
public class IntentUtil {

    /**
     * Distinct from each other and from PictureConfig.CHOOSE_REQUEST, so one onActivityResult can
     * dispatch on them.
     */
    public static final int REQUEST_COUNTRY_CODE = 1005;
    public static final int REQUEST_CHANGE_PHONE = 1007;

    /**
     * Lazily created shared instance holding no state.
     */
    private static IntentUtil instance;

    public static IntentUtil getInstance() {
        if (instance == null) {
            synchronized (IntentUtil.class) {
                if (instance == null) {
                    instance = new IntentUtil();
                }
            }
        }
        return instance;
    }

    private IntentUtil() {
    }

    public void gotoLoginActivity(Activity activity) {
        // A plain start with no flags, so the current screen stays on the back stack.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Back to the login screen after logout or an expired session. The flags come from the
     * caller; FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK, so that
     * one is added whenever the task is to be cleared.
     */
    public void gotoWelcomeActivity(Activity activity, int flags) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Passing only FLAG_ACTIVITY_CLEAR_TASK sends CLEAR_TASK together with NEW_TASK; passing 0
        // sends no flags.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        // setFlags replaces the intent's flags rather than adding to them.
        intent.setFlags(flags);
        activity.startActivity(intent);
    }

    /**
     * isChange true changes the bound number (after the old one was verified), false binds a
     * first number. Binding answers RESULT_OK with the new number in the "phone" extra.
     */
    public void gotoChangeActivity(Activity activity, boolean isChange) {
        Intent intent = new Intent(activity, ChangePhoneActivity.class);
        intent.putExtra("isChange", isChange);
        // Both modes share REQUEST_CHANGE_PHONE, so the result handler cannot tell them apart by
        // code.
        activity.startActivityForResult(intent, REQUEST_CHANGE_PHONE);
    }

    /**
     * Verifies the currently bound number before it may be changed.
     */
    public void gotoTestOldActivity(Activity activity) {
        // No request code is used, so the outcome is not returned to this activity.
        activity.startActivity(new Intent(activity, TestOldPhoneActivity.class));
    }

    public void gotoCountryCodeActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CountryCodeActivity.class), REQUEST_COUNTRY_CODE);
    }

    /**
     * Opens a page (terms, privacy policy, ...) in the in-app web view. Empty URLs are ignored.
     */
    public void gotoWebActivity(Activity activity, String url) {
        // A null or empty URL is dropped silently here.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        NewWebViewActivity.actionStart(activity, url);
    }

    /**
     * Picks one avatar image, cropped square and compressed; the caller reads the compressed
     * path.
     */
    public void gotoSelectPicActivity(Activity activity) {
        // One image, with the camera shortcut shown and preview off; the square crop has
        // free-style cropping off so the 1:1 ratio stays fixed, and GIFs are excluded.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picks up to maxNum images (at least one), uncompressed; enableCrop lets the user crop each
     * one freely. The caller reads the original paths.
     */
    public void gotoSelectNumPicActivity(Activity activity, int maxNum, boolean enableCrop) {
        // Zero or a negative count becomes 1: maxNum 0 gives single mode, and 9 gives multiple
        // mode with up to nine picks.
        int max = Math.max(1, maxNum);
        // When cropping is on it uses a free ratio, unlike the avatar picker, and nothing is
        // compressed.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)
                .imageSpanCount(4)
                .selectionMode(max > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(enableCrop)
                .freeStyleCropEnabled(true)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
