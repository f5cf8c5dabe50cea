/*
 * Stand-in for the support library's PreferenceFragmentCompat: a fragment that shows settings.
 * Building the screen from a preference XML is left out; the subclass builds its view itself.
 */
package android.support.v7.preference;

import android.support.v4.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
}
