/*
 * Wraps android.util.Log behind one switch copied from MyApplication.DEBUG, so a call logs only if
 * that flag was on when the class loaded. The overloads that take a tag also pass the message to
 * addRecord. The two tag-less overloads log under the fixed TAG and skip addRecord. getFile and
 * getFilePath build a per-day text file on external storage and keep it in a static field.
 */
package com.welmerel.bild.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import com.welmerel.bild.MyApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class LogUtil {
    /**
     * Read once when the class loads; later changes to the flag are not seen here.
     */
    private static final boolean DEBUG = MyApplication.DEBUG;

    public static final boolean WRITE_FILE = false;

    private static final String TAG = "zhe";
    /**
     * Set by getFile on first use and never rebuilt, so the date in its name stays the day the
     * process first asked for it.
     */
    private static File file;

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
            addRecord(msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
            addRecord(msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
            addRecord(msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
            addRecord(msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
            addRecord(msg);
        }
    }

    private static void addRecord(String msg) {
    }

    private static File getFile() {
        // Without mounted external storage there is no file to hand back, and callers get null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        if (file == null) {
            String path = getFilePath();
            File mFile = new File(path);
            file = mFile;
            if (!file.exists()) {
                try {
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    // A failed creation is only printed; the cached File is still returned and may
                    // not exist on disk.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    private static String getFilePath() {
        StringBuffer sb = new StringBuffer();
        SimpleDateFormat sp = new SimpleDateFormat("yyyyMMdd");
        String saveDate = sp.format(new Date());
        // The path is the external storage root, a fixed app folder, logs, then log_ plus the date
        // as eight digits (year, month, day) and .txt.
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator)
                .append("HaierTVclient").append(File.separator).append("logs").append(File.separator).append("log_")
                .append(saveDate).append(".txt");
        return sb.toString();
    }
}
