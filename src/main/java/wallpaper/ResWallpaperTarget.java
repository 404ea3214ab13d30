/*
 * A Glide target that hands the decoded bitmap to WallpaperManager once per requested screen, home
 * first and then lock. Any exception from either call skips the success callback, so a home set
 * that succeeded followed by a failing lock set still ends in fallbackCallback. onLoadCleared does
 * nothing, as the bitmap isn't kept after onResourceReady.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets the loaded bitmap as the home and/or lock screen wallpaper, then calls callback; a failed
 * load or a refused set calls fallbackCallback instead.
 */
public class ResWallpaperTarget extends CustomTarget<Bitmap> {
    public final Context context;
    public final boolean home;
    public final boolean lock;
    public final Function0<Unit> callback;
    public final Function0<Unit> fallbackCallback;

    public ResWallpaperTarget(Context context, boolean home, boolean lock, Function0<Unit> callback, Function0<Unit> fallbackCallback) {
        this.context = context;
        this.home = home;
        this.lock = lock;
        this.callback = callback;
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this.context);
            // With both flags false nothing is set, yet callback still runs.
            if (this.home) {
                // The null crop hint uses the whole bitmap, true allows backup, and FLAG_SYSTEM
                // selects the home screen.
                manager.setBitmap(resource, null, true, WallpaperManager.FLAG_SYSTEM);
            }
            if (this.lock) {
                manager.setBitmap(resource, null, true, WallpaperManager.FLAG_LOCK);
            }
        } catch (Exception e) {
            this.fallbackCallback.invoke();
            return;
        }
        this.callback.invoke();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        this.fallbackCallback.invoke();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
