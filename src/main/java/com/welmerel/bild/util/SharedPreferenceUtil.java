/*
 * Gives shared access to one private preferences file, opened on the first getInstance call.
 * Getters return the stored cookies and the current user's avatar, id, name and coordinates.
 * Missing values come back as an empty string or an empty set.
 */
package com.welmerel.bild.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmerel.bild.MyApplication;

import java.util.HashSet;

public class SharedPreferenceUtil {
    private static final String SHAREDPREFERENCES_NAME = "vote_app";
    private SharedPreferences mSPrefs;

    private static SharedPreferenceUtil instance;

    public static SharedPreferenceUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null)
                    instance = new SharedPreferenceUtil();
            }
        }
        return instance;
    }

    public SharedPreferences getmSPrefs() {
        return mSPrefs;
    }

    /**
     * MyApplication.getInstance() must already return the application when the first getInstance
     * call happens.
     */
    private SharedPreferenceUtil() {
        mSPrefs = MyApplication.getInstance().getSharedPreferences(
                SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);

    }

    public HashSet<String> getCookies() {
        return (HashSet<String>) mSPrefs.getStringSet("cookieList", new HashSet<String>());
    }

    public String myAvatar() {
        return mSPrefs.getString("userAvatar", "");
    }

    public String myUserId() {
        return mSPrefs.getString("userId", "");
    }

    public String myUserName() {
        return mSPrefs.getString("userName", "");
    }

    public String myUserCoordinates() {
        // The key is the stored user id followed by usercoordinates, so user 42 reads
        // 42usercoordinates; with no id stored, the key is just usercoordinates.
        return mSPrefs.getString(myUserId() + "usercoordinates", "");
    }
}
