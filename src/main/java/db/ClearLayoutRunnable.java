/*
 * Delayed task that empties a frame layout and hides an image view, ending the timed ad display
 * the adapter starts.
 */
package db;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ClearLayoutRunnable implements Runnable {
    public final FrameLayout frameLayout;
    public final ImageView imageView;

    public ClearLayoutRunnable(FrameLayout frameLayout, ImageView imageView) {
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        FrameLayout frameLayout = this.frameLayout;
        ImageView imageView = this.imageView;
        frameLayout.removeAllViews();
        // 8 is View.GONE, so the image also gives up its layout space.
        imageView.setVisibility(8);
    }
}
