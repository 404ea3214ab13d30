/*
 * Tab indicator animation that fades instead of sliding: the indicator fades out over the starting
 * tab, then fades back in over the destination tab. Top and bottom come from the drawable's
 * current bounds; only left, right and alpha change.
 */
package app.tabs.anim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.animation.AnimationUtils;

public class TabIndicatorFade extends TabIndicatorInterpolator {

    @Override
    public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
        // Fade out over the start tab during the first half, then fade in over the end tab
        final View measureTab = fraction < 0.5 ? startTab : endTab;
        final RectF startPosition = calculateIndicatorWidthForTab(tabLayout, measureTab);
        // Example: at fraction 0.25 alpha is 0.5 (127 after scaling); at 0.5 it switches to the
        // end tab with alpha 0; at 0.75 alpha is 0.5 again.
        final float alphaProgress = fraction < 0.5 ?
                AnimationUtils.lerp(1f, 0f, 0, 0.5f, fraction) :
                AnimationUtils.lerp(0f, 1f, 0.5f, 1f, fraction);
        // Truncated to int because Drawable bounds are whole pixels.
        int l = (int) startPosition.left;
        int t = indicator.getBounds().top;
        int r = (int) startPosition.right;
        int b = indicator.getBounds().bottom;
        indicator.setBounds(l, t, r, b);
        indicator.setAlpha((int) (alphaProgress * 255));
    }
}
