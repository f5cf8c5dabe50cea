/*
 * Test host only: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in its
 * method signatures, and the SDK 35 android-all jar lacks it, so WallpaperManager cannot load in
 * the sandbox without it. Nothing calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
