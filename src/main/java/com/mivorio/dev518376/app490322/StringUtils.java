/*
 * Null-safe empty check; a string of only spaces counts as non-empty.
 */
package com.mivorio.dev518376.app490322;

public final class StringUtils {
    public static boolean isNullOrEmpty(String s) {
        return ((s == null) || s.isEmpty());
    }
}
