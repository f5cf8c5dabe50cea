/*
 * Hosts SettingsFragment as the whole content of the screen.
 */
package com.mivorio.dev518376.app490322;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows the settings; the system opens it through APPLICATION_PREFERENCES.
 */
public class SettingsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second box.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
