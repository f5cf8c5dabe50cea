/*
 * Stand-in for Glide's SizeReadyCallback (obfuscated name): a(width, height) reports a target's size.
 */
package com.bumptech.glide.f.b;

public interface g {
    void a(int width, int height);
}
