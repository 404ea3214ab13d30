/*
 * Tab indicator animation that moves the indicator between two tabs with its left and right edges
 * on different sine curves. The leading edge moves ahead, so the indicator stretches in the
 * direction of travel and then catches up. Top and bottom are kept from the drawable's current
 * bounds.
 */
package app.tabs.anim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.animation.AnimationUtils;

public class TabIndicatorStretch extends TabIndicatorInterpolator {

    public static float easeInSine(float progress) {
        // Maps 0..1 onto 0..1 with a slow start: 0.5 gives about 0.293.
        return (float) (1 - Math.cos(progress * Math.PI / 2));
    }

    @Override
    public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
        RectF startPosition = calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF endPosition = calculateIndicatorWidthForTab(tabLayout, endTab);
        // The leading edge eases out and the trailing edge eases in, so the indicator stretches while moving
        final boolean pullLeft = startPosition.left < endPosition.left;
        // Example moving right at fraction 0.5: the left edge has covered about 0.293 of its
        // distance and the right edge about 0.707, so the edges are pulled apart mid-way.
        final float leftFraction = pullLeft ? easeInSine(fraction) : (float) Math.sin(fraction * Math.PI / 2);
        final float rightFraction = pullLeft ? (float) Math.sin(fraction * Math.PI / 2) : easeInSine(fraction);
        int l = AnimationUtils.lerp((int) startPosition.left, (int) endPosition.left, leftFraction);
        int t = indicator.getBounds().top;
        int r = AnimationUtils.lerp((int) startPosition.right, (int) endPosition.right, rightFraction);
        int b = indicator.getBounds().bottom;
        indicator.setBounds(l, t, r, b);
    }
}
