// Stand-in for RongCloud IMLib (not served by any registry): only the members this app calls.
package io.rong.imlib.model;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a message. A content type carries a MessageTag, encodes itself to JSON bytes with
 * encode() and has a public constructor taking those bytes, which is how the IM server hands a
 * receiver its own copy. The sender's UserInfo travels under the key "user".
 */
public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public abstract byte[] encode();

    /** A JSON object that already holds the user info, for encode(). */
    protected JSONObject newJson() {
        JSONObject json = new JSONObject();
        if (userInfo != null && userInfo.getUserId() != null) {
            JSONObject user = new JSONObject();
            put(user, "id", userInfo.getUserId());
            put(user, "name", userInfo.getName());
            put(user, "portrait", userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
            put(json, "user", user);
        }
        return json;
    }

    /** Parses bytes made by encode() and restores the user info; bad input gives an empty object. */
    protected JSONObject readJson(byte[] data) {
        JSONObject json;
        try {
            json = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            String portrait = optString(user, "portrait");
            userInfo = new UserInfo(optString(user, "id"), optString(user, "name"), portrait == null ? null : Uri.parse(portrait));
        }
        return json;
    }

    protected static void put(JSONObject json, String key, Object value) {
        try {
            json.putOpt(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    protected static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    protected static byte[] toBytes(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
