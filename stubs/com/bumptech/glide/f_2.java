/*
 * Stand-in for Glide's GlideBuilder (obfuscated name): the decode format field g that a module sets.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public final class f_2 {
    /** The format bitmaps are decoded in. */
    public DecodeFormat g;
}
