/*
 * No analytics service exists in this build: while tracking is enabled, each event is written to
 * the log (android.util.Log) as its plain stand-in; while it is disabled, events are dropped. The
 * choice is kept in the app's default SharedPreferences.
 */
package com.mivorio.dev518376.app490322;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

public final class AnalyticsTracker {
    static final String TAG = "AnalyticsTracker";
    static final String PREF_ENABLED = "analytics_enabled";

    private AnalyticsTracker() {}

    public static void setEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_ENABLED, enabled).apply();
    }

    public static boolean isEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_ENABLED, true);
    }

    public static void trackEvent(String category, String action, String label) {
        if (isEnabled(MivorioApplication.getAppContext())) {
            Log.i(TAG, "event " + category + " / " + action + " / " + label);
        }
    }

    public static void trackAction(String category, String action) {
        if (isEnabled(MivorioApplication.getAppContext())) {
            Log.i(TAG, "action " + category + " / " + action);
        }
    }
}
