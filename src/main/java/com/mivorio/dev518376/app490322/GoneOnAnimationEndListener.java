/*
 * Animation listener that sets a view to View.GONE when the animation ends. It holds the view only
 * weakly, so it does not keep the view alive.
 */
package com.mivorio.dev518376.app490322;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class GoneOnAnimationEndListener implements Animation.AnimationListener {
  final int hiddenVisibility;
  final WeakReference<View> viewRef;

  public GoneOnAnimationEndListener(View view) {
    viewRef = new WeakReference<View>(view);
    hiddenVisibility = View.GONE;
  }

  @Override
  public void onAnimationStart(Animation animation) {}

  @Override
  public void onAnimationEnd(Animation animation) {
    View view = viewRef.get();
    // If the view has already been collected, the end event is ignored.
    if (view != null) {
      view.setVisibility(hiddenVisibility);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}
}
