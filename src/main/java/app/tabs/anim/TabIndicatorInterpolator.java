/*
 * Abstract base for tab indicator animations. The static helper computes where the indicator sits
 * under a single tab, and subclasses place the indicator between two tabs as the selection offset
 * changes.
 */
package app.tabs.anim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Base of the tab indicator animations: the indicator bounds of one tab, and the update of the
 * indicator while the selection moves from one tab to another.
 */
public abstract class TabIndicatorInterpolator {
    /**
     * The smallest indicator width, in dp, when the indicator fits the tab's content.
     */
    public static final int MIN_INDICATOR_WIDTH = 24;

    /**
     * The whole tab, or with a content-wide indicator the visible content of a TabView centred in
     * the tab and at least MIN_INDICATOR_WIDTH wide. A missing tab gives an empty rectangle.
     */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        if (!tabLayout.isTabIndicatorFullWidth() && tab instanceof TabLayout.TabView) {
            ViewGroup tabView = (ViewGroup) tab;
            // The bounds start inverted so that the first visible child sets them; invisible and
            // gone children are skipped.
            int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
            for (int i = 0; i < tabView.getChildCount(); i++) {
                View child = tabView.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    left = Math.min(left, child.getLeft());
                    top = Math.min(top, child.getTop());
                    right = Math.max(right, child.getRight());
                    bottom = Math.max(bottom, child.getBottom());
                }
            }
            // With no visible child, right stays below left, so width and height drop to 0. Only
            // the minimum width remains, on a zero-height line at the tab's centre.
            int width = right > left ? right - left : 0;
            int height = bottom > top ? bottom - top : 0;
            width = Math.max(width, (int) (MIN_INDICATOR_WIDTH * tab.getResources().getDisplayMetrics().density));
            int centerX = (tab.getLeft() + tab.getRight()) / 2;
            int centerY = (tab.getTop() + tab.getBottom()) / 2;
            // Example: visible children from x 10 to 50 give width 40. At density 2 the minimum is
            // 48 px, so the width becomes 48, and a tab from 100 to 200 centres it at 150, giving
            // left 126 and right 174. Halving uses integer division, so an odd width loses one
            // pixel.
            return new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * Sets the indicator's bounds for a selection that is fraction (0..1) of the way from
     * startTab to endTab.
     */
    public abstract void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator);
}
