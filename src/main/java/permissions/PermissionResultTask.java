/*
 * Answers a permission request at once. It asks the package manager for each permission's current
 * state for this app. It then passes the results to the activity's result callback under the
 * original request code. The activity must implement
 * ActivityCompat.OnRequestPermissionsResultCallback, or the final cast throws ClassCastException.
 */
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Before API 23 permissions are granted at install, so a request is answered at once: this task
 * reports each permission's current grant to the activity.
 */
public final class PermissionResultTask implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionResultTask(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // One result per permission, in the same order as the request; an empty permission array
        // gives an empty result array.
        int[] grantResults = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        for (int i = 0; i < permissions.length; i++) {
            // Each entry is PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED.
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }
        ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
