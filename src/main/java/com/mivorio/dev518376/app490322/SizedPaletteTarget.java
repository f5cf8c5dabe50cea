package com.mivorio.dev518376.app490322;

import android.graphics.drawable.Drawable;

/**
 * Glide target that delivers a palette to the listener, using the width and height fields as its
 * size.
 */
public final class SizedPaletteTarget extends TargetBase {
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
  public final void a(Drawable drawable) {
    super.a(drawable);
  }

  @Override
  public final void a(com.bumptech.glide.f.b.g sizeReadyCallback) {
    // The size must pass Glide's check before the callback gets it; otherwise this throws.
    if (!com.bumptech.glide.h.h.a(width, height)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: "
              + width + " and height: " + height + ", either provide dimensions in the constructor"
              + " or call override()");
    }
    sizeReadyCallback.a(width, height);
  }

  @Override
  public final void a(Exception e, Drawable drawable) {
    super.a(e, drawable);
  }

  @Override
  public final void a(Object resource, com.bumptech.glide.f.a.c transition) {
    android.support.v7.d.b p = (android.support.v7.d.b) resource;
    // With a null listener the result is dropped.
    if (listener != null) { listener.onPaletteReady(p); }
  }
}
