// Stand-in for the Tencent QQ open SDK (not served by any registry): only the members this app calls.
package com.tencent.tauth;

public interface IUiListener {
    /** response: a JSONObject; for login it holds "openid" and "access_token". */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
