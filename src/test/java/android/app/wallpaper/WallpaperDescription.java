// Stand-in for the API 36 framework class that Robolectric 4.18.1's ShadowWallpaperManager names in a method signature:
// SDK 35's android-all lacks it, and without it WallpaperManager can't be initialised under Robolectric at all.
package android.app.wallpaper;

/**
 * Empty, because only the class name has to resolve when the shadow class loads.
 */
public final class WallpaperDescription {
}
