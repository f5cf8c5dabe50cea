/*
 * Stand-in for the support library's Preference: its change-listener interface b, whose
 * a(newValue) answers whether the new value is kept.
 */
package android.support.v7.preference;

public class Preference {
    public interface b {
        boolean a(Object newValue);
    }
}
