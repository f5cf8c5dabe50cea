package com.mivorio.dev518376.app490322;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.TypedValue;

/**
 * Reads an activity's theme.
 */
public final class ThemeResolver {
    private ThemeResolver() {}

    /** The activity's theme resource, or the application's when the activity has none. */
    public static int getThemeId(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return activity.getApplicationInfo().theme;
        }
    }

    /** The theme's primary colour. */
    public static int resolveColor(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
