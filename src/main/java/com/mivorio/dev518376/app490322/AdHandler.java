package com.mivorio.dev518376.app490322;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the ads of one placement.
 */
public abstract class AdHandler {
  /** Shows an ad in the container and answers whether one is shown. */
  public abstract boolean showAd(Activity activity, ViewGroup container, int adDimensionsMode);

  protected abstract int getAdType();

  protected abstract boolean addAdView(Activity activity, View adView);

  protected abstract boolean isAdLoaded();
}
