/*
 * Stand-in for Glide's GlideModule (obfuscated name): a(builder) applies the module's options.
 */
package com.bumptech.glide.d;

import com.bumptech.glide.f_2;

public interface a_2 {
    void a(f_2 builder);
}
