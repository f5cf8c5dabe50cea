/*
 * Stand-in for Glide's GlideDrawable (obfuscated names): a drawable that may animate; a() tells
 * whether it does, a(loopCount) sets how often it loops.
 */
package com.bumptech.glide.load.resource.a;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class b extends Drawable implements Animatable {
    public abstract boolean a();

    public abstract void a(int loopCount);
}
