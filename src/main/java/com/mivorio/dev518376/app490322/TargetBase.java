/*
 * Base Glide Target that keeps its request in an outside RequestHolder rather than in the target.
 * Load start and failure are empty and can be overridden. Clear and lifecycle callbacks are final
 * no-ops, so subclasses cannot react to them.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

public abstract class TargetBase<Z> implements Target<Z>{
  /**
   * Used directly by getRequest and setRequest, so it must not be null when Glide calls them.
   */
  private RequestHolder requestHolder;

  protected TargetBase(RequestHolder requestHolder) {
    this.requestHolder = requestHolder;
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {}

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {}

  @Override
  public final void onLoadCleared(Drawable placeholder) {}

  @Override
  public final void onStart() {}

  @Override
  public final void onStop() {}

  @Override
  public final void onDestroy() {}

  @Override
  public final Request getRequest() {
    // Delegates to requestHolder, given in the constructor.
    return requestHolder.getRequest();
  }

  @Override
  public final void setRequest(Request request) {
    requestHolder.setRequest(request);
  }
}
