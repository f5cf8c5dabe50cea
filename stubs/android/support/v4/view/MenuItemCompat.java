/*
 * Stand-in for the support library's MenuItemCompat: expanding and collapsing an item's action
 * view, handed on to the item's own.
 */
package android.support.v4.view;

import android.view.MenuItem;

public final class MenuItemCompat {
    private MenuItemCompat() {}

    public static boolean collapseActionView(MenuItem item) {
        return item.collapseActionView();
    }

    public static boolean expandActionView(MenuItem item) {
        return item.expandActionView();
    }
}
