/*
 * Preference listener that passes the negation of a boolean preference value to
 * AnalyticsTracker.setEnabled, along with the fragment's activity.
 */
package com.mivorio.dev518376.app490322;

import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

final class PreferenceToggleListener implements Preference.OnPreferenceChangeListener {
    private final PreferenceFragmentCompat fragment;

    PreferenceToggleListener(PreferenceFragmentCompat fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The new value must be a Boolean. Any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        boolean isChecked = (Boolean) newValue;
        boolean isUnchecked = !isChecked;
        AnalyticsTracker.setEnabled(fragment.getActivity(), isUnchecked);
        // Returning true lets the preference keep the new value.
        return true;
    }
}
