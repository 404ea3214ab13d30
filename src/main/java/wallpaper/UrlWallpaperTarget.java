/*
 * Adds no behaviour: every argument goes to ResWallpaperTarget, so a URL load ends in the same
 * wallpaper calls and callbacks.
 */
package wallpaper;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The same target for an image loaded from a URL.
 */
public final class UrlWallpaperTarget extends ResWallpaperTarget {
    public UrlWallpaperTarget(Context context, boolean home, boolean lock, Function0<Unit> callback, Function0<Unit> fallbackCallback) {
        super(context, home, lock, callback, fallbackCallback);
    }
}
