// Stand-in for the permison runtime-permission helper (permison.*, not served by any registry): only the members this app calls.
package permison;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import permison.listener.PermissionListener;

/**
 * Checks runtime permissions: calls havePermission() at once when all are granted, otherwise asks
 * the user through a headless fragment of the (Fragment)Activity behind the context and reports
 * the answer. Without such an activity, or when the activity can no longer take fragments, the
 * request fails (requestPermissionFail()).
 */
public class PermissonUtil {

    public static void checkPermission(Context context, PermissionListener listener, String... permissions) {
        if (allGranted(context, permissions)) {
            listener.havePermission();
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            listener.requestPermissionFail();
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isStateSaved()) {
            listener.requestPermissionFail();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        manager.beginTransaction().add(fragment, "permison.request." + System.identityHashCode(fragment)).commit();
    }

    private static boolean allGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks for the permissions once, reports to the listener and removes itself. */
    public static class RequestFragment extends Fragment {
        PermissionListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permissions = getArguments() != null ? getArguments().getStringArray("permissions") : null;
            if (listener == null || permissions == null) {
                // Recreated after a configuration change: the caller is gone.
                finish();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length == permissions.length && grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionListener l = listener;
            finish();
            if (l != null) {
                if (granted) {
                    l.havePermission();
                } else {
                    l.requestPermissionFail();
                }
            }
        }

        private void finish() {
            listener = null;
            if (isAdded() && !getParentFragmentManager().isStateSaved()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
