package material.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import app.share.ThemeColors;

import app.animation.ThemeAttrs;

import com.google.android.material.button.MaterialButton;

import graphics.DrawableTints;

import java.util.WeakHashMap;

import ripple.RippleColors;
import ripple.RippleShapeDrawable;

import shape.ShapeModel;
import shape.ShapeModelDrawable;
import shape.ShapeModelHolder;

import view.ViewAnimation;
import view.ViewSupport;

/**
 * Builds and updates a MaterialButton's layered background and keeps its padding in step with the
 * insets.
 */
public class MaterialButtonHelper {
    public static final boolean IS_LOLLIPOP_OR_LATER;
    public static final boolean isLollipopOrEarlier;
    public final MaterialButton button;
    public int cornerRadius;
    public int elevation;
    public boolean fillColorFromSurface = false;
    public boolean fillPending = false;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    /**
     * Set by updateBackground; on the ripple path layer 0 is an InsetDrawable around {stroke,
     * fill} and layer 1 the mask. Null until then.
     */
    public LayerDrawable layerDrawable;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public Drawable rippleMask;
    public ShapeModel shapeAppearance;
    public boolean skipBackgroundUpdate = false;
    public boolean strokePending;
    public int strokeWidth;

    static {
        int i = Build.VERSION.SDK_INT;
        IS_LOLLIPOP_OR_LATER = true;
        // True on API 22 and below; there a shape change rebuilds the whole background instead of
        // updating layers.
        isLollipopOrEarlier = i <= 22;
    }

    public MaterialButtonHelper(MaterialButton materialButton, ShapeModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }


    public ShapeModelHolder getRippleLayer() {
        LayerDrawable layerDrawable = this.layerDrawable;
        // Fewer than two layers means no ripple layer exists yet; with three layers the mask is at
        // index 2, otherwise at index 1.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.layerDrawable.getNumberOfLayers() > 2) {
            return (ShapeModelHolder) this.layerDrawable.getDrawable(2);
        }
        return (ShapeModelHolder) this.layerDrawable.getDrawable(1);
    }


    public ShapeModelDrawable getFillDrawable() {
        return getShapeDrawable(false);
    }

    // Layer 0 holds the stroke drawable, layer 1 the fill drawable
    public final ShapeModelDrawable getShapeDrawable(boolean stroke) {
        LayerDrawable layerDrawable = this.layerDrawable;
        // Null before the first updateBackground, so callers must check. The inset and inner layer
        // list are unwrapped to reach the shape.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return IS_LOLLIPOP_OR_LATER ? (ShapeModelDrawable) ((LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!stroke ? 1 : 0) : (ShapeModelDrawable) this.layerDrawable.getDrawable(!stroke ? 1 : 0);
    }

    public final ShapeModelDrawable getStrokeShapeDrawable() {
        return getShapeDrawable(true);
    }

    public void setShapeAppearance(ShapeModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;

        // Padding is read before the rebuild and written back after, so replacing the background
        // leaves the button's padding unchanged.
        if (isLollipopOrEarlier && !this.skipBackgroundUpdate) {
            MaterialButton materialButton = this.button;
            WeakHashMap<View, ViewAnimation> animations = ViewSupport.animations;
            int paddingStart = ViewSupport.Compat.getPaddingStart(materialButton);
            int paddingTop = this.button.getPaddingTop();
            int paddingEnd = ViewSupport.Compat.getPaddingEnd(this.button);
            int paddingBottom = this.button.getPaddingBottom();
            updateBackground();
            ViewSupport.Compat.setPaddingRelative(this.button, paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        }

        // Otherwise the existing drawables take the new model and are invalidated so they redraw
        // without being replaced.
        if (getFillDrawable() != null) {
            ShapeModelDrawable fillDrawable = getFillDrawable();
            fillDrawable.state.shapeModel = shapeAppearanceModel;
            fillDrawable.invalidateSelf();
        }


        if (getStrokeShapeDrawable() != null) {
            ShapeModelDrawable strokeShapeDrawable = getStrokeShapeDrawable();
            strokeShapeDrawable.state.shapeModel = shapeAppearanceModel;
            strokeShapeDrawable.invalidateSelf();
        }

        // The ripple mask follows the shape too, so the ripple keeps to the new outline.
        if (getRippleLayer() != null) {
            getRippleLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }

    }


    public final void setInsets(int top, int bottom) {
        MaterialButton materialButton = this.button;
        WeakHashMap<View, ViewAnimation> animations = ViewSupport.animations;
        int paddingStart = ViewSupport.Compat.getPaddingStart(materialButton);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = ViewSupport.Compat.getPaddingEnd(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.skipBackgroundUpdate) {
            updateBackground();
        }
        // Padding moves by the change in inset: top padding 10 with inset 6 changed to 8 becomes
        // 12. This runs even when the background update is skipped.
        ViewSupport.Compat.setPaddingRelative(this.button, paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }


    public final void updateBackground() {
        MaterialButton materialButton = this.button;
        ShapeModelDrawable fillDrawable = new ShapeModelDrawable(this.shapeAppearance);
        fillDrawable.applyContext(this.button.getContext());
        DrawableTints.Impl.setTintList(fillDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableTints.Impl.setTintMode(fillDrawable, mode);
        }
        fillDrawable.setStroke(this.strokeWidth, this.strokeColor);

        ShapeModelDrawable strokeDrawable = new ShapeModelDrawable(this.shapeAppearance);
        // The stroke layer has a transparent body beneath the fill; its stroke uses the surface
        // colour only when fillColorFromSurface is set.
        strokeDrawable.setTint(0);
        strokeDrawable.setStroke(this.strokeWidth, this.fillColorFromSurface ? ThemeColors.getColor(this.button, ThemeAttrs.colorSurface) : 0);
        Drawable insetDrawable;
        if (IS_LOLLIPOP_OR_LATER) {
            this.rippleMask = new ShapeModelDrawable(this.shapeAppearance);
            // -1 is 0xFFFFFFFF, fully opaque; a ripple mask uses only alpha, so the ripple covers
            // the whole shape.
            DrawableTints.Impl.setTint(this.rippleMask, -1);
            RippleDrawable rippleDrawable = new RippleDrawable(RippleColors.toRippleColor(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{strokeDrawable, fillDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
            this.layerDrawable = rippleDrawable;
            insetDrawable = rippleDrawable;
        } else {
            RippleShapeDrawable rippleShapeDrawable = new RippleShapeDrawable(this.shapeAppearance);
            this.rippleMask = rippleShapeDrawable;
            DrawableTints.Impl.setTintList(rippleShapeDrawable, RippleColors.toRippleColor(this.rippleColor));
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{strokeDrawable, fillDrawable, this.rippleMask});
            this.layerDrawable = layerDrawable;
            insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        materialButton.setInternalBackground(insetDrawable);
        // Must follow the assignment of layerDrawable, because getFillDrawable reads the new
        // layers.
        ShapeModelDrawable currentFill = getFillDrawable();
        if (currentFill != null) {
            currentFill.setElevation(elevation);
        }
    }

    /**
     * Does nothing before updateBackground has built the layers; the stroke layer is touched only
     * when a fill layer exists.
     */
    public final void updateTint() {
        ShapeModelDrawable fillDrawable = getFillDrawable();
        ShapeModelDrawable strokeShapeDrawable = getStrokeShapeDrawable();
        if (fillDrawable != null) {
            fillDrawable.setStroke(this.strokeWidth, this.strokeColor);
            if (strokeShapeDrawable != null) {
                strokeShapeDrawable.setStroke(this.strokeWidth, this.fillColorFromSurface ? ThemeColors.getColor(this.button, ThemeAttrs.colorSurface) : 0);
            }
        }
    }
}
