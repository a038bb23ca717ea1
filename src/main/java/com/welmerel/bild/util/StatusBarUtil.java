/*
 * Switches the colour of the status bar icons and reads the status bar height from the platform's
 * resources.
 */
package com.welmerel.bild.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    /**
     * dark true asks for dark status bar icons (for a light background), false for light ones.
     * Only Android 6.0 and newer can switch the icon colour; older versions are left unchanged.
     */
    public static void darkMode(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read and only the light-status-bar bit is changed, so any other
        // system UI flags set on the decor view stay as they are.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Height of the system status bar in pixels, 0 when the platform does not define it.
     */
    public static Integer getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // getIdentifier returns 0 when the dimension does not exist, which is why only a positive
        // id is looked up.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
