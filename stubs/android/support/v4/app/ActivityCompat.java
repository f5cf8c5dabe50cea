/*
 * Stand-in for the support library's ActivityCompat: the two permission calls the app makes,
 * handed on to the Activity's own runtime-permission methods.
 */
package android.support.v4.app;

import android.app.Activity;

public final class ActivityCompat {
    private ActivityCompat() {}

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
