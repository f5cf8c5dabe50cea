/*
 * Callback contract for an activity with its root view, and a host reset.
 */
package com.mivorio.dev518376.app490322;

import android.app.Activity;
import android.view.View;

public interface ActivityViewCallback {
    void onViewReady(Activity activity, View root);
    void onHostReset();
}
