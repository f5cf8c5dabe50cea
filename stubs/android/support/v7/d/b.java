/*
 * Stand-in for the support library's Palette (obfuscated name): only the type is used.
 */
package android.support.v7.d;

public final class b {
}
