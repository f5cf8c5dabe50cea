/*
 * Stand-in for the support library's Palette: only the type is used.
 */
package android.support.v7.graphics;

public final class Palette {
}
