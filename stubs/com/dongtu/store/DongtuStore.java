// Stand-in for the Dongtu sticker SDK (not served by any registry): only the members this app calls.
package com.dongtu.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.dongtu.sdk.constant.DTGender;
import com.dongtu.sdk.widget.DTImageView;
import com.dongtu.store.visible.messaging.DTStoreSendMessageListener;

import org.json.JSONObject;

/**
 * The sticker store. Its sticker service is not available, so there is nothing to search or pick:
 * the setup calls do nothing, and loadImageInto shows a sticker sent earlier from its URL.
 */
public class DongtuStore {
    public static void setUserInfo(String id, String name, DTGender gender, String address, String email, String phone, JSONObject extra) {
    }

    /** Would fetch the store's packages; there is no sticker service to fetch from. */
    public static void load() {
    }

    public static void setEditText(EditText input) {
    }

    public static void setupSearchPopupAboveView(View anchor, EditText input) {
    }

    public static void setSendMessageListener(DTStoreSendMessageListener listener) {
    }

    /** Shows the sticker at url in view, sized width x height pixels (GIFs animate). */
    public static void loadImageInto(DTImageView view, String url, String id, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(url).override(width, height).into(view);
    }

    public static void destroy() {
    }
}
