package com.mivorio.dev518376.app490322;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b_2;

/**
 * Base target with empty lifecycle hooks. The request is kept in requestHolder, not in a field of
 * this class.
 */
public abstract class TargetBase<Z> implements com.bumptech.glide.f.b.i<Z>{
  private RequestHolder requestHolder;

  protected TargetBase(RequestHolder requestHolder) {
    this.requestHolder = requestHolder;
  }

  @Override
  public void a(Drawable placeholder) {}

  @Override
  public void a(Exception e, Drawable errorDrawable) {}

  @Override
  public final void b(Drawable placeholder) {}

  @Override
  public final void b() {}

  @Override
  public final void c() {}

  @Override
  public final void e_() {}

  @Override
  public final b_2 a() {
    // Delegates to requestHolder, given in the constructor.
    return requestHolder.getRequest();
  }

  @Override
  public final void a(b_2 request) {
    requestHolder.setRequest(request);
  }
}
