/*
 * Builds and updates a MaterialButton's background from its shape, tints, stroke, ripple color and
 * insets. updateBackground assembles two MaterialShapeDrawable layers, wraps them with the insets
 * and a ripple, installs the result as the background, and keeps the root in layerDrawable. The
 * getters dig the fill, stroke and ripple layers back out of that root. This lets
 * setShapeAppearance, updateTint and setInsets change an existing background in place instead of
 * rebuilding it. Building and reading both branch on IS_LOLLIPOP_OR_LATER, so the layout they
 * assume always matches.
 */
package material.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;

import java.util.WeakHashMap;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.ripple.RippleDrawableCompat;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.Shapeable;

public class MaterialButtonHelper {
    /**
     * Assigned true unconditionally, so both building and reading use the RippleDrawable layout.
     */
    public static final boolean IS_LOLLIPOP_OR_LATER;
    /**
     * True on API 22 and below; there setShapeAppearance rebuilds the whole background instead of
     * updating layers in place.
     */
    public static final boolean isLollipopOrEarlier;
    public final MaterialButton button;
    public int cornerRadius;
    public int elevation;
    /**
     * When true, the layer-0 drawable's stroke uses the theme's colorSurface; otherwise that
     * stroke is transparent.
     */
    public boolean fillColorFromSurface = false;
    public boolean fillPending = false;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    /**
     * Root of the current background: the RippleDrawable itself, or the plain three-layer
     * LayerDrawable in the other layout; it is null until updateBackground runs.
     */
    public LayerDrawable layerDrawable;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public Drawable rippleMask;
    public ShapeAppearanceModel shapeAppearance;
    /**
     * When true, setInsets leaves the background untouched and setShapeAppearance updates the
     * existing layers instead of rebuilding.
     */
    public boolean skipBackgroundUpdate = false;
    public boolean strokePending;
    public int strokeWidth;

    static {
        int i = Build.VERSION.SDK_INT;
        IS_LOLLIPOP_OR_LATER = true;
        isLollipopOrEarlier = i <= 22;
    }

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }


    /**
     * Returns the ripple layer as a Shapeable: index 2 when there are more than two layers (the
     * compat ripple), otherwise index 1, which in the RippleDrawable layout is the mask after the
     * inset content. It is null before any background exists or with a single layer.
     */
    public Shapeable getRippleLayer() {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.layerDrawable.getNumberOfLayers() > 2) {
            return (Shapeable) this.layerDrawable.getDrawable(2);
        }
        return (Shapeable) this.layerDrawable.getDrawable(1);
    }


    /**
     * Returns layer 1, the drawable with the background tint and the configured stroke, or null
     * before updateBackground.
     */
    public MaterialShapeDrawable getFillDrawable() {
        return getShapeDrawable(false);
    }

    // Layer 0 holds the stroke drawable, layer 1 the fill drawable
    public final MaterialShapeDrawable getShapeDrawable(boolean stroke) {
        LayerDrawable layerDrawable = this.layerDrawable;
        // Null until updateBackground has built a background, so callers must check before using
        // the result.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // In the RippleDrawable layout, layer 0 of the ripple is the InsetDrawable, whose inner
        // LayerDrawable holds the two shapes; e.g. getShapeDrawable(false) walks ripple → inset →
        // inner layer 1. In the other layout, the shapes sit directly in layerDrawable.
        return IS_LOLLIPOP_OR_LATER ? (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!stroke ? 1 : 0) : (MaterialShapeDrawable) this.layerDrawable.getDrawable(!stroke ? 1 : 0);
    }

    /**
     * Returns layer 0, the transparent drawable whose stroke is colorSurface or transparent, or
     * null before updateBackground.
     */
    public final MaterialShapeDrawable getStrokeShapeDrawable() {
        return getShapeDrawable(true);
    }

    /**
     * Stores the new shape. On API 22 and below, unless skipBackgroundUpdate is set, it rebuilds
     * the background and keeps the current padding. Otherwise it pushes the model into whichever
     * fill, stroke and ripple layers exist.
     */
    public void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;

        if (isLollipopOrEarlier && !this.skipBackgroundUpdate) {
            MaterialButton materialButton = this.button;
            // Padding is read before updateBackground and restored after, because setting a new
            // background can change the view's padding.
            int paddingStart = ViewCompat.getPaddingStart(materialButton);
            int paddingTop = this.button.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(this.button);
            int paddingBottom = this.button.getPaddingBottom();
            updateBackground();
            ViewCompat.setPaddingRelative(this.button, paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        }

        if (getFillDrawable() != null) {
            MaterialShapeDrawable fillDrawable = getFillDrawable();
            fillDrawable.setShapeAppearanceModel(shapeAppearanceModel);
            fillDrawable.invalidateSelf();
        }


        if (getStrokeShapeDrawable() != null) {
            MaterialShapeDrawable strokeShapeDrawable = getStrokeShapeDrawable();
            strokeShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
            strokeShapeDrawable.invalidateSelf();
        }

        if (getRippleLayer() != null) {
            // The ripple layer takes the same model, so its outline follows the new shape.
            getRippleLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }

    }


    /**
     * Replaces the top and bottom insets and shifts vertical padding by the change, so content
     * keeps its place inside the inset. E.g. insetTop 6 → 10 with paddingTop 20 gives paddingTop
     * 20 + 10 − 6 = 24.
     */
    public final void setInsets(int top, int bottom) {
        MaterialButton materialButton = this.button;
        int paddingStart = ViewCompat.getPaddingStart(materialButton);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // With skipBackgroundUpdate set, only the stored insets change; the installed background
        // keeps the old insets until the next rebuild.
        if (!this.skipBackgroundUpdate) {
            updateBackground();
        }
        ViewCompat.setPaddingRelative(this.button, paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }


    /**
     * Creates fresh drawables from the current fields on every call, so earlier field changes are
     * picked up and layerDrawable is replaced.
     */
    public final void updateBackground() {
        MaterialButton materialButton = this.button;
        MaterialShapeDrawable fillDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        fillDrawable.initializeElevationOverlay(this.button.getContext());
        DrawableCompat.setTintList(fillDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(fillDrawable, mode);
        }
        // This layer carries the configured stroke width and color over the background tint.
        fillDrawable.setStroke(this.strokeWidth, this.strokeColor);

        MaterialShapeDrawable strokeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        strokeDrawable.setTint(Color.TRANSPARENT);
        // The same width, drawn in colorSurface when fillColorFromSurface is set and transparent
        // otherwise, over a transparent fill.
        strokeDrawable.setStroke(this.strokeWidth, this.fillColorFromSurface ? MaterialColors.getColor(this.button, R.attr.colorSurface) : Color.TRANSPARENT);
        Drawable insetDrawable;
        if (IS_LOLLIPOP_OR_LATER) {
            this.rippleMask = new MaterialShapeDrawable(this.shapeAppearance);
            // White is fully opaque; a ripple mask uses only alpha, so the ripple covers
            // the whole shape.
            DrawableCompat.setTint(this.rippleMask, Color.WHITE);
            // Layers are ordered stroke then fill, so the fill layer draws on top; the insets wrap
            // only that content, inside the ripple.
            RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{strokeDrawable, fillDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
            this.layerDrawable = rippleDrawable;
            insetDrawable = rippleDrawable;
        } else {
            // Here the compat ripple is the third layer, tinted with the sanitized ripple color,
            // and the whole stack is inset from outside.
            RippleDrawableCompat rippleShapeDrawable = new RippleDrawableCompat(this.shapeAppearance);
            this.rippleMask = rippleShapeDrawable;
            DrawableCompat.setTintList(rippleShapeDrawable, RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{strokeDrawable, fillDrawable, this.rippleMask});
            this.layerDrawable = layerDrawable;
            insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        materialButton.setBackground(insetDrawable);
        // Elevation is applied after installation, reading the fill layer back through
        // getFillDrawable.
        MaterialShapeDrawable currentFill = getFillDrawable();
        if (currentFill != null) {
            currentFill.setElevation(elevation);
        }
    }

    /**
     * Reapplies stroke widths and colors to the existing layers without rebuilding them. The
     * stroke layer is touched only when a fill layer exists, which in practice means both exist or
     * neither does.
     */
    public final void updateTint() {
        MaterialShapeDrawable fillDrawable = getFillDrawable();
        MaterialShapeDrawable strokeShapeDrawable = getStrokeShapeDrawable();
        if (fillDrawable != null) {
            fillDrawable.setStroke(this.strokeWidth, this.strokeColor);
            if (strokeShapeDrawable != null) {
                strokeShapeDrawable.setStroke(this.strokeWidth, this.fillColorFromSurface ? MaterialColors.getColor(this.button, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }
}
