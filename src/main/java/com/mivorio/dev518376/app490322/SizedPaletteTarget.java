/*
 * Glide target for a Palette whose dimensions come from the caller. Request storage goes through
 * TargetBase to a RequestHolder, and the loaded palette is passed to a listener if one was given.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class SizedPaletteTarget extends TargetBase<Palette> {
  private int width;
  private int height;
  private PaletteListener listener;

  public SizedPaletteTarget(RequestHolder requestHolder, PaletteListener listener, int width, int height) {
    super(requestHolder);
    this.listener = listener;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void onLoadStarted(Drawable drawable) {
    super.onLoadStarted(drawable);
  }

  @Override
  public final void getSize(SizeReadyCallback sizeReadyCallback) {
    // The caller's sizes are checked on each call. A value such as (200, 0) throws
    // IllegalArgumentException instead of reaching the callback.
    if (!Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: "
              + width + " and height: " + height + ", either provide dimensions in the constructor"
              + " or call override()");
    }
    sizeReadyCallback.onSizeReady(width, height);
  }

  @Override
  public final void onLoadFailed(Exception e, Drawable drawable) {
    super.onLoadFailed(e, drawable);
  }

  @Override
  public final void onResourceReady(Palette p, GlideAnimation<? super Palette> transition) {
    // A null listener drops the palette, and the transition argument is not used.
    if (listener != null) { listener.onPaletteReady(p); }
  }
}
