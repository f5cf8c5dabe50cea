/*
 * Stand-in for Glide's Target interface (obfuscated names).
 */
package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b_2;

public interface i<R> {
    /** The load started; shows the placeholder. */
    void a(Drawable placeholder);

    /** The load failed. */
    void a(Exception e, Drawable errorDrawable);

    /** The resource is ready. */
    void a(R resource, com.bumptech.glide.f.a.c<? super R> transition);

    /** The load was cleared. */
    void b(Drawable placeholder);

    /** Asks for the target's size. */
    void a(g callback);

    void a(b_2 request);

    b_2 a();

    /** Lifecycle: start. */
    void b();

    /** Lifecycle: stop. */
    void c();

    /** Lifecycle: destroy. */
    void e_();
}
