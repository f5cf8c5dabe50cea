/*
 * Keeps a counter in static state and mirrors it to the default shared preferences under
 * "last_request_code". restoreRequestCode seeds the counter once, from the stored value or from
 * the low 32 bits of the clock if nothing is stored. persistRequestCode writes the counter back
 * only when it differs from the last value written.
 */
package com.mivorio.dev518376.app490322;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCodeHolder {
    private final static AtomicInteger requestCodeCounter = new AtomicInteger(0);
    /**
     * The value from this process's last write; 0 before any write.
     */
    private static int lastPersistedCode = 0;

    public static void restoreRequestCode(Context context) {
        // Only a zero counter is seeded, so calling this again after seeding has no effect.
        if (requestCodeCounter.get() == 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                int previousCode = prefs.getInt("last_request_code", 0);
                if (previousCode != 0) {
                    requestCodeCounter.set(previousCode);
                } else {
                    // Masking keeps the low 32 bits of the millisecond clock, so the int cast can
                    // be negative.
                    int prefix = (int) (System.currentTimeMillis() & 0xFFFFFFFFL);
                    requestCodeCounter.set(prefix);
                }
            }
        }
    }

    public static void persistRequestCode(Context context) {
        if (requestCodeCounter.get() != lastPersistedCode) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                // Restore treats 0 as unset, so a zero counter is bumped to 1 before saving.
                if (requestCodeCounter.get() == 0) {
                    requestCodeCounter.incrementAndGet();
                }
                prefs.edit().putInt("last_request_code", requestCodeCounter.get()).apply();
                lastPersistedCode = requestCodeCounter.get();
            }
        }
    }
}
