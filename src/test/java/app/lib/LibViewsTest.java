/*
 * Robolectric tests for view drawing helpers. They cover tab indicator animations that place a
 * drawable between two tabs, the colour stops of a shadow renderer, and the layered background
 * that a MaterialButton helper builds. Views are laid out by hand and the drawables are inspected
 * directly. The application context is wrapped in a MaterialComponents theme so the material views
 * can resolve their attributes.
 */
package app.lib;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import app.tabs.anim.TabIndicatorFade;
import app.tabs.anim.TabIndicatorStretch;
import app.ui.shadow.ShadowRenderer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import material.button.MaterialButtonHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibViewsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);

    /**
     * Lays out a bare view from left to right, 50 pixels tall, to act as a tab.
     */
    private View tab(int left, int right) {
        View view = new View(context);
        view.layout(left, 0, right, 50);
        return view;
    }

    @Test
    public void stretchAndFadeIndicatorBounds() {
        TabLayout tabs = new TabLayout(context);
        View start = tab(0, 100), end = tab(200, 300);
        GradientDrawable indicator = new GradientDrawable();
        // The indicators change only left and right, so top 40 and bottom 48 stay the same.
        indicator.setBounds(0, 40, 10, 48);
        // At half way the tabs sit at 0..100 and 200..300. The left edge has covered 59 of its 200
        // pixels and the right edge 141 of its 200, so the leading edge runs ahead and the
        // indicator stretches over the gap.
        new TabIndicatorStretch().setIndicatorBoundsForOffset(tabs, start, end, 0.5f, indicator);
        assertEquals(new Rect(59, 40, 241, 48), indicator.getBounds());
        // At offset 1 the indicator rests exactly on the end tab.
        new TabIndicatorStretch().setIndicatorBoundsForOffset(tabs, start, end, 1f, indicator);
        assertEquals(new Rect(200, 40, 300, 48), indicator.getBounds());
        // At 0.25 the fade indicator is still on the start tab, at alpha 127, half of 255 rounded
        // down.
        new TabIndicatorFade().setIndicatorBoundsForOffset(tabs, start, end, 0.25f, indicator);
        assertEquals(new Rect(0, 40, 100, 48), indicator.getBounds());
        assertEquals(127, indicator.getAlpha());
        // By offset 1 the indicator sits on the end tab at full alpha.
        new TabIndicatorFade().setIndicatorBoundsForOffset(tabs, start, end, 1f, indicator);
        assertEquals(new Rect(200, 40, 300, 48), indicator.getBounds());
        assertEquals(255, indicator.getAlpha());
    }

    @Test
    public void shadowColoursFromOneColour() {
        ShadowRenderer renderer = new ShadowRenderer();
        assertEquals(0x44000000, renderer.mainAlpha);
        assertEquals(0x14000000, renderer.midAlpha);
        assertEquals(0, renderer.endAlpha);
        // setShadowColor keeps each stop's alpha and swaps in the new RGB. Red gives 0x44FF0000
        // for the main stop and 0x00FF0000 for the end stop, and the paint takes the main stop.
        renderer.setShadowColor(Color.RED);
        assertEquals(0x44FF0000, renderer.mainAlpha);
        assertEquals(0x00FF0000, renderer.endAlpha);
        assertEquals(0x44FF0000, renderer.shadowPaint.getColor());
    }

    @Test
    public void materialButtonLayers() {
        MaterialButton button = new MaterialButton(context);
        MaterialButtonHelper helper = new MaterialButtonHelper(button, ShapeAppearanceModel.builder().setAllCornerSizes(8).build());
        // The fields are set directly and only applied together when updateBackground runs.
        helper.backgroundTint = ColorStateList.valueOf(Color.BLUE);
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.GREEN);
        helper.updateBackground();
        // The background is a ripple over the fill and stroke layers. The stroke width set on the
        // helper shows up on the fill drawable, which is a separate object from the stroke
        // drawable.
        assertTrue(button.getBackground() instanceof RippleDrawable);
        assertNotNull(helper.getFillDrawable());
        assertNotSame(helper.getFillDrawable(), helper.getStrokeShapeDrawable());
        assertEquals(3f, helper.getFillDrawable().getStrokeWidth(), 0f);
        assertNotNull(helper.getRippleLayer());
        int top = button.getPaddingTop();
        // The first inset is added on top of the button's existing top padding.
        helper.setInsets(6, 8);
        assertEquals(top + 6, button.getPaddingTop());
        ShapeAppearanceModel round = ShapeAppearanceModel.builder().setAllCornerSizes(20).build();
        // The new shape model reaches the fill drawable as the very same instance.
        helper.setShapeAppearance(round);
        assertSame(round, helper.getFillDrawable().getShapeAppearanceModel());
    }
}
