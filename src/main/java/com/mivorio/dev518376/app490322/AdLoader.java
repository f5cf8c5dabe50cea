package com.mivorio.dev518376.app490322;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Loads a banner into a screen's ad layout, which stays hidden while no ad shows.
 */
public final class AdLoader {
  private AdLoader() {}

  public static void loadBanner(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
    if (layout != null) {
      boolean shown = placement.handler.showAd(activity, layout, 0);
      layout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
  }
}
