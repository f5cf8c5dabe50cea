/*
 * Starts the given intent's screen from the given activity, with no flags or checks added.
 */
package com.mivorio.dev518376.app490322;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens.
 */
public final class ActivityLauncher {
  private ActivityLauncher() {}

  public static void launch(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }
}
