/*
 * Stand-in for the support library's Preference: its change-listener interface, whose
 * onPreferenceChange answers whether the new value is kept.
 */
package android.support.v7.preference;

public class Preference {
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }
}
