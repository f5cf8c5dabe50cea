/*
 * Builds the settings screen as a single CheckBox rather than a preference list. The box shows the
 * inverse of AnalyticsTracker.isEnabled and passes each change to a PreferenceToggleListener.
 */
package com.mivorio.dev518376.app490322;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * The settings: one box, "Don't send usage statistics", checked while tracking is off.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final PreferenceToggleListener listener = new PreferenceToggleListener(this);
        CheckBox box = new CheckBox(getActivity());
        box.setText(R.string.settings_no_usage_statistics);
        // Read on every view creation, so a recreated screen shows the stored choice; a fresh
        // install starts unchecked because tracking defaults to on.
        box.setChecked(!AnalyticsTracker.isEnabled(getActivity()));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Only the new checked state is passed; no preference object exists here.
                listener.onPreferenceChange(null, isChecked);
            }
        });
        return box;
    }
}
