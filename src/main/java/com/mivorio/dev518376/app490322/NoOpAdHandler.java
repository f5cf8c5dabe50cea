/*
 * AdHandler that does nothing. showAd, addAdView and isAdLoaded each return false and the ad type
 * is 0, so callers never see an ad as shown or loaded.
 */
package com.mivorio.dev518376.app490322;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdHandler extends AdHandler {
  @Override
  public final boolean showAd(Activity activity, ViewGroup container, int adDimensionsMode) {
    return false;
  }

  @Override
  protected final int getAdType() {
    return 0;
  }

  @Override
  protected final boolean addAdView(Activity activity, View adView) {
    return false;
  }

  @Override
  protected final boolean isAdLoaded() {
    return false;
  }
}
