/*
 * Glide module that asks Glide to prefer ARGB_8888 decoding, which has full colour depth and alpha
 * at four bytes per pixel, and registers no components.
 */
package com.mivorio.dev518376.app490322;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    
    @Override
    public final void applyOptions(final Context context, final GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void registerComponents(final Context context, final Glide glide) {}

}
