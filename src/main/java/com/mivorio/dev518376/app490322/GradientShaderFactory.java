/*
 * Shader factory that makes a new linear gradient for each drawable size. It runs from the top
 * edge to the bottom edge, and x stays 0 at both ends, so the colour varies only with height.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    final int[] colors;
    final float x0 = 0f;
    final float y0 = 0f;
    final float x1 = 0f;
    final float y1 = 1f;

    GradientShaderFactory(int[] colors) {
        this.colors = colors;
    }

    @Override
    public Shader resize(int width, int height) {
        // With null positions the colours are spaced evenly, so a height of 120 puts the stops
        // 120/11 ≈ 10.9 pixels apart.
        return new LinearGradient(x0 * width, y0 * height, x1 * width, y1 * height, colors,
                null, Shader.TileMode.CLAMP);
    }
}
