/*
 * Stand-in for Glide's GlideAnimation, the transition handed with a resource (obfuscated name):
 * only the type is used.
 */
package com.bumptech.glide.f.a;

public interface c<R> {
}
