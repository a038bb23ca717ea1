/*
 * Holds the app's fixed settings: backend, file, policy and WeChat URLs built from system
 * properties that can override them, the IM push prefix, cache paths that MyApplication replaces
 * at start, and the Qiniu upload configuration that points at the backend. Values are read when
 * the class loads, so a system property must be set before Constants is first used.
 */
package com.welmerel.bild;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

/**
 * App-wide constants. The backend address is a setting ("bild.base_url" system property) that
 * defaults to a local server; uploaded files are served under its "files/" path.
 */
public class Constants {

    /**
     * Root of every Retrofit endpoint. Must end with '/'.
     */
    public static final String BASE_URL = System.getProperty("bild.base_url", "http://127.0.0.1:8089/");

    /**
     * Uploaded files are served at BASE_URL + "files/" + key, so a key returned by an upload is
     * appended to these prefixes.
     */
    public static final String BASE_FILE_URL = BASE_URL + "files/";
    /**
     * All three media prefixes equal BASE_FILE_URL, so a key "a.jpg" becomes BASE_URL +
     * "files/a.jpg" for images, audio and video alike.
     */
    public static final String BASE_IMG_URL = BASE_FILE_URL;
    public static final String BASE_AUDIO_URL = BASE_FILE_URL;
    public static final String BASE_VIDEO_URL = BASE_FILE_URL;

    /**
     * Privacy policy and user agreement pages, opened in the in-app web view.
     */
    public static final String POLICY_URL = BASE_URL + "policy.html";
    public static final String USER_STAND_URL = BASE_URL + "terms.html";

    /**
     * Push data sent with every IM message, followed by the sender's id. It is the same deep link
     * a local notification opens (see ChatActivity.isPushMsg), so tapping a push opens the chat
     * with the sender.
     */
    public static final String IM_PUSH_DATA = "rong://com.welmerel.bild/conversation/private?isFromPush=true&targetId=";

    /**
     * App cache directory and the OkHttp cache inside it. MyApplication.onCreate replaces these
     * defaults with the paths of getCacheDir().
     */
    public static String CACHE_DIR = "/data/data/com.welmerel.bild/cache";
    /**
     * Computed once from the default CACHE_DIR when the class loads. Assigning CACHE_DIR later
     * leaves this value unchanged, which is why both are reassigned together.
     */
    public static String PATH_CACHE = CACHE_DIR + "/NetCache";

    /**
     * WeChat's OAuth API (WXEntryActivity), set by "bild.wx_api_url"; tries and tests point it at
     * the backend stand-in.
     */
    public static final String WX_API_URL = System.getProperty("bild.wx_api_url", "https://api.weixin.qq.com/sns/");

    /**
     * Where the Qiniu SDK uploads: the upload host of the backend, "bild.upload_host"
     * (host:port), by default the host of BASE_URL. Simple form uploads only.
     */
    public static Configuration uploadConfig() {
        android.net.Uri uri = android.net.Uri.parse(BASE_URL);
        // Uri.getPort() gives the port written in BASE_URL. A base URL with port 8089 therefore
        // yields "host:8089" unless the property overrides it.
        String host = System.getProperty("bild.upload_host", uri.getHost() + ":" + uri.getPort());
        // Integer.MAX_VALUE as the put threshold keeps every file below it, so no upload switches
        // to the resumable path. HTTPS is off for the fixed host.
        return new Configuration.Builder().zone(new FixedZone(new String[]{host}))
                .useHttps(false).putThreshhold(Integer.MAX_VALUE).build();
    }
}
