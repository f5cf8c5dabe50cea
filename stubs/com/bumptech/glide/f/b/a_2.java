/*
 * Stand-in for Glide's BaseTarget (obfuscated name): keeps its request; the other callbacks do
 * nothing until a subclass overrides them.
 */
package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b_2;

public abstract class a_2<Z> implements i<Z> {
    private b_2 request;

    @Override
    public void a(b_2 request) {
        this.request = request;
    }

    @Override
    public b_2 a() {
        return request;
    }

    @Override
    public void a(Drawable placeholder) {}

    @Override
    public void a(Exception e, Drawable errorDrawable) {}

    @Override
    public void b(Drawable placeholder) {}

    @Override
    public void b() {}

    @Override
    public void c() {}

    @Override
    public void e_() {}
}
