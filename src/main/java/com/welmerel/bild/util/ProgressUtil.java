/*
 * Shows at most one modal progress dialog at a time, held in a static field and reached through a
 * lazily created singleton. A showDialog call creates and shows a dialog only when it gets a
 * context and no dialog is held; otherwise it returns null. dismissDialog closes the dialog and
 * empties the field so the next showDialog can succeed.
 */
package com.welmerel.bild.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtil {

    private static ProgressDialog infoDialog;


    private volatile static ProgressUtil instance;

    private ProgressUtil() {
    }

    public static ProgressUtil getInstance() {
        if (instance == null) {
            synchronized (ProgressUtil.class) {
                if (instance == null) {
                    instance = new ProgressUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 展示弹窗,默认可取消
     */
    public ProgressDialog showDialog(Context context, String msg) {
        if (context != null && infoDialog == null) {
            infoDialog = new ProgressDialog(context);
            infoDialog.setCancelable(true);
            infoDialog.setCanceledOnTouchOutside(false);
            infoDialog.setMessage(msg);
            infoDialog.show();
            return infoDialog;
        }
        return null;
    }

    public ProgressDialog showDialog(Context context, String msg, boolean canCancel) {
        if (context != null && infoDialog == null) {
            infoDialog = new ProgressDialog(context);
            infoDialog.setCancelable(canCancel);
            infoDialog.setCanceledOnTouchOutside(false);
            infoDialog.setMessage(msg);
            infoDialog.show();
            return infoDialog;
        }
        return null;
    }

    /**
     * The field is cleared here even if the user already cancelled the dialog; until this runs,
     * showDialog keeps returning null.
     */
    public void dismissDialog() {
        if (infoDialog != null && infoDialog.isShowing())
            infoDialog.dismiss();
        infoDialog = null;
    }
}
