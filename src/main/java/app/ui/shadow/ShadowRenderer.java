/*
 * Holds the paints and gradient tables for drawing a soft shadow. setShadowColor derives three
 * alpha steps from one color, and the constructor applies the default color.
 */
package app.ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {
    public int endAlpha;
    public final Path shadowPath = new Path();
    public Paint transparentPaint = new Paint();
    public final Paint edgePaint;
    public final Paint cornerPaint;
    public int midAlpha;
    public int mainAlpha;
    private static final int SHADOW_COLOR = -16777216;

    public final Paint shadowPaint = new Paint();
    public static final int[] startColors = new int[3];
    public static final float[] startPositions = new float[]{0.0F, 0.5f, 1.0f};

    public static final int[] endColors = new int[4];
    public static final float[] endPositions = new float[]{0.0F, 0.0F, 0.5f, 1.0f};

    public ShadowRenderer() {
        setShadowColor(SHADOW_COLOR);
        this.transparentPaint.setColor(0);
        this.cornerPaint = new Paint(4);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        this.edgePaint = new Paint(this.cornerPaint);
    }

    public void setShadowColor(int color) {
        // Each value keeps the color's RGB and replaces only its alpha with 68, 20 or 0 out of
        // 255, so mainAlpha is about 27% opaque and endAlpha is fully transparent. Despite the
        // names, they hold whole colors.
        this.mainAlpha = ColorUtils.setAlphaComponent(color, 68);
        this.midAlpha = ColorUtils.setAlphaComponent(color, 20);
        this.endAlpha = ColorUtils.setAlphaComponent(color, 0);
        this.shadowPaint.setColor(this.mainAlpha);
    }
}
