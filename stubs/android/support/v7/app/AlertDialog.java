/*
 * Stand-in for the support library's AlertDialog under its real name: the same dialog and
 * builder as c and c.a_2.
 */
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends c {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends c.a_2 {
        public Builder(Context context) {
            super(context);
        }
    }
}
