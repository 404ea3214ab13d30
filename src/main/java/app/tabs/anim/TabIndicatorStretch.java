package app.tabs.anim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public class TabIndicatorStretch extends a_2 {

    /**
     * Eases from 0 to 1, slow at first. At 0.5 it gives about 0.29, while the sine curve used for
     * the other edge gives about 0.71.
     */
    public static float easeInSine(float progress) {
        return (float) (1 - Math.cos(progress * Math.PI / 2));
    }

    @Override
    public void b(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
        RectF startPosition = a(tabLayout, startTab);
        RectF endPosition = a(tabLayout, endTab);
        // The leading edge eases out and the trailing edge eases in, so the indicator stretches while moving
        final boolean pullLeft = startPosition.left < endPosition.left;
        final float leftFraction = pullLeft ? easeInSine(fraction) : (float) Math.sin(fraction * Math.PI / 2);
        final float rightFraction = pullLeft ? (float) Math.sin(fraction * Math.PI / 2) : easeInSine(fraction);
        int l = g8.a_2.c((int) startPosition.left, (int) endPosition.left, leftFraction);
        // Top and bottom keep the drawable's current bounds; only the horizontal edges move.
        int t = indicator.getBounds().top;
        int r = g8.a_2.c((int) startPosition.right, (int) endPosition.right, rightFraction);
        int b = indicator.getBounds().bottom;
        indicator.setBounds(l, t, r, b);
    }
}
