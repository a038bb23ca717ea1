/*
 * Shows toasts through one shared Toast built from the application context, so a new message
 * replaces the current text instead of stacking. show and showLongTime share that Toast and its
 * timing fields, and the duration is fixed by whichever call created it. Once the toast exists, a
 * repeat of the last message is shown again only if more than 2000 ms (show) or 3500 ms
 * (showLongTime) passed since the previous call.
 */
package com.welmerel.bild.util;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.welmerel.bild.MyApplication;

public class ToastUtil {
    protected static Toast toast = null;
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;

    public static void show(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(), s, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (s.equals(oldMsg)) {
                // Calls at 10000 ms and 11000 ms with the same text give a gap of 1000, so the
                // second is dropped and the gap is next measured from 11000.
                if (twoTime - oneTime > 2000) {
                    toast.show();
                }
            } else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        oneTime = twoTime;
        Log.d("toast", s);
    }

    public static void showLongTime(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(), s, Toast.LENGTH_LONG);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (s.equals(oldMsg)) {
                if (twoTime - oneTime > 3500) {
                    toast.show();
                }
            } else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        oneTime = twoTime;
        Log.d("toast", s);
    }

    public static void show(int resId) {
        ToastUtil.show(MyApplication.getInstance().getString(resId));
    }

}
