/*
 * Stand-in for Glide's Request (obfuscated name): only the type is used.
 */
package com.bumptech.glide.f;

public interface b_2 {
}
