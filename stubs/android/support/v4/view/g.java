/*
 * Stand-in for the support library's MenuItemCompat (obfuscated name): b(item) shows the item
 * busy by expanding its action view, a(item) ends that by collapsing it.
 */
package android.support.v4.view;

import android.view.MenuItem;

public final class g {
    private g() {}

    public static boolean a(MenuItem item) {
        return item.collapseActionView();
    }

    public static boolean b(MenuItem item) {
        return item.expandActionView();
    }
}
