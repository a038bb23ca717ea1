// Stand-in for the permison runtime-permission helper (permison.*, not served by any registry): only the members this app calls.
package permison.listener;

public interface PermissionListener {
    /** All requested permissions are granted. */
    void havePermission();

    /** At least one permission was refused (or could not be requested). */
    void requestPermissionFail();
}
