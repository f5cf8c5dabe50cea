/*
 * Stand-in for Glide's ImageViewTarget (obfuscated name), not generic: h is the view; the
 * placeholder is shown on start and clear, a resource is shown through a(Object), and an error
 * hands the error drawable to c(Drawable). The size is the view's laid-out size.
 */
package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public abstract class c extends a_2 {
    public final View h;

    public c(ImageView view) {
        h = view;
    }

    @Override
    public void a(Drawable placeholder) {
        ((ImageView) h).setImageDrawable(placeholder);
    }

    @Override
    public void b(Drawable placeholder) {
        ((ImageView) h).setImageDrawable(placeholder);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        c(errorDrawable);
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c transition) {
        a(resource);
    }

    @Override
    public void a(g callback) {
        callback.a(h.getWidth(), h.getHeight());
    }

    /** Shows the resource. */
    public abstract void a(Object resource);

    /** Shows the error drawable. */
    public void c(Drawable errorDrawable) {
        ((ImageView) h).setImageDrawable(errorDrawable);
    }
}
