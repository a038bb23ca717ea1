// Stand-in for RongCloud push permission helper (not served by any registry): only the members this app calls.
package io.rong.pushperm;

/** Outcome of RongPushPremissionsCheckHelper.checkPermissionsAndShowDialog. */
public interface ResultCallback {
    /** Return true to keep the helper from showing its own dialog. */
    boolean onBeforeShowDialog(String packageName);

    /** Notifications are already allowed. */
    void onAreadlyOpened(String packageName);

    /** The user chose to open the settings page. */
    void onGoToSetting(String packageName);

    void onFailed(String packageName, FailedType type);

    enum FailedType {
        /** The user dismissed the dialog. */
        CANCEL,
        /** No settings page could be opened. */
        NO_SETTING_PAGE
    }
}
