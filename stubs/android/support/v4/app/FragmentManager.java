/*
 * Stand-in for the support library's FragmentManager: wraps the framework's fragment manager,
 * which FragmentStatePagerAdapter uses to add and remove its pages.
 */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager framework;

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }
}
