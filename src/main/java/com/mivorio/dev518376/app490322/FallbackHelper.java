package com.mivorio.dev518376.app490322;

import android.app.Activity;
import android.content.Intent;

/**
 * How a photo becomes the wallpaper: through the "set picture as" chooser, and where no app takes
 * it, through the system's own wallpaper picker.
 */
public final class FallbackHelper {
    private FallbackHelper() {}

    public static boolean useChooser() {
        return true;
    }

    /** Whether the system has a wallpaper picker. */
    public static boolean hasFallback() {
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(MivorioApplication.getAppContext().getPackageManager()) != null;
    }

    /** Opens the system's wallpaper picker. */
    public static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
