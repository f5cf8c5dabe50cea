/*
 * Stand-in for Glide's Util (obfuscated names): a(width, height) checks a target size.
 */
package com.bumptech.glide.h;

public final class h {
    private h() {}

    /** True when each side is > 0 or Integer.MIN_VALUE, the "original size". */
    public static boolean a(int width, int height) {
        return isValid(width) && isValid(height);
    }

    private static boolean isValid(int side) {
        return side > 0 || side == Integer.MIN_VALUE;
    }
}
