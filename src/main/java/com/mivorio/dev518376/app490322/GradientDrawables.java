/*
 * Builds one shadow drawable and caches it. The drawable is a rectangle filled with a
 * top-to-bottom gradient whose alpha rises from zero to the base colour's alpha along a cubic
 * curve. After the first call, the cached instance is returned.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawables {
    /**
     * The cache can hold up to 10 entries, but this class only ever stores the one fixed key
     * below.
     */
    private final static LruCache<Integer, Drawable> cache = new LruCache<Integer, Drawable>(10);

    public static Drawable getShadowDrawable() {
        int cacheKey = -1526726204;
        Drawable result = cache.get(cacheKey);
        if (result != null) { return result; }

        int gradientColor = -452984832;
        float alphaPower = 3f;

        // Gives 12 colour stops; the floor of 2 would keep divisions - 1 from being zero.
        int divisions = Math.max(12, 2);
        PaintDrawable shadow = new PaintDrawable();
        shadow.setShape(new RectShape());
        int[] colors = new int[divisions];

        int gstR = Color.red(gradientColor);
        int gstG = Color.green(gradientColor);
        int gstB = Color.blue(gradientColor);
        int gstA = Color.alpha(gradientColor);

        // Alpha eases in along the gradient with a cubic curve
        for (int i = 0; i < divisions; i++) {
            // Stop positions run from 0 to 1. Stop 6 of 12 gives 6/11 ≈ 0.545, which cubed is ≈
            // 0.162 of the base alpha. Stop 0 is fully transparent and stop 11 has the full alpha.
            float dFraction = i * 1f / (divisions - 1);
            float alpha = Math.max(0f, Math.min(1f, (float) Math.pow(dFraction, alphaPower)));
            colors[i] = Color.argb((int) (alpha * gstA), gstR, gstG, gstB);
        }

        shadow.setShaderFactory(new GradientShaderFactory(colors));

        cache.put(cacheKey, shadow);
        return shadow;
    }
}
