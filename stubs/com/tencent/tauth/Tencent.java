// Stand-in for the Tencent QQ open SDK (not served by any registry): only the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ sign-in without QQ: login() signs in as the QQ account whose openid is the system property
 * "bild.qq.openid" (set by a test or a manual run) and completes on the main thread with
 * {"openid", "access_token", "expires_in"}; with no such setting it reports an error.
 */
public class Tencent {
    public static final String OPENID_PROPERTY = "bild.qq.openid";
    /** Request codes of the SDK's own activities; onActivityResultData handles only these. */
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    /** Extra of a result intent holding the JSON response. */
    public static final String KEY_RESPONSE = "key_response";

    private static final SecureRandom RANDOM = new SecureRandom();
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Unlike the QQ SDK, which opens QQ or a web page so the user can authorize, this stub ignores
     * activity and scope, shows nothing, and reports straight to the listener on the main thread,
     * so login results never pass through onActivityResultData.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        final String openid = System.getProperty(OPENID_PROPERTY);
        Handler main = new Handler(Looper.getMainLooper());
        if (openid == null || openid.isEmpty()) {
            main.post(() -> {
                if (listener != null) listener.onError(new UiError(-6, "QQ sign-in is not available", "no QQ account set (" + OPENID_PROPERTY + ")"));
            });
            return;
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openid);
            // The token is random hex made on the device, not issued by QQ's servers, so it will
            // not pass any check against QQ's open API.
            response.put("access_token", Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
            response.put("expires_in", 7776000);
            response.put("pf", "desktop_m_qq-" + appId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> {
            if (listener != null) listener.onComplete(response);
        });
    }

    /**
     * Passes the result of an SDK activity (login or share request code) to the listener:
     * cancelled gives onCancel, a JSON response under KEY_RESPONSE gives onComplete, anything
     * else onError. Other request codes are not the SDK's and are ignored.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (response == null) {
            listener.onError(new UiError(-6, "no response", null));
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
        return true;
    }
}
