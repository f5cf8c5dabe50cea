package com.mivorio.dev518376.app490322;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The switches of this build and the ways out of the app that the screens share.
 */
public final class FeatureFlags {
    private FeatureFlags() {}

    /** The wallpaper actions are on in this build. */
    public static boolean isWallpaperDisabled() {
        return false;
    }

    /** Opens the url in another app; ActivityNotFoundException reaches the caller. */
    public static void openExternally(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The intent that writes a message to an sms or smsto address. */
    public static Intent createIntent(Uri uri, String scheme) {
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /**
     * Opens the screen that a mivorio:// address names by its class, as in mivorio://Gallery64765;
     * false when this build has no such screen.
     */
    public static boolean handleAppUri(Activity activity, Uri uri) {
        try {
            Class<?> screen = Class.forName(activity.getPackageName() + "." + uri.getHost());
            if (!Activity.class.isAssignableFrom(screen)) {
                return false;
            }
            activity.startActivity(new Intent(activity, screen));
            return true;
        } catch (ClassNotFoundException | ActivityNotFoundException e) {
            return false;
        }
    }
}
