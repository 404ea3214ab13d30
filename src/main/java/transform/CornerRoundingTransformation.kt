/*
 * Converts the dp radii to pixels once using the display density. It then draws the input through
 * a clamped BitmapShader into a same-sized ARGB_8888 bitmap from Coil's pool, so only the rounded
 * rectangle is painted. For example, 8 dp on a density of 2.75 gives 22 px. key holds both pixel
 * radii, so cached results differ per radius.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation

/**
 * Rounds the image's corners with radii given in dp (x and y).
 */
class CornerRoundingTransformation(context: Context, radiusX: Float, radiusY: Float) : Transformation {
    private val rx = radiusX * context.resources.displayMetrics.density
    private val ry = radiusY * context.resources.displayMetrics.density

    override fun key(): String = "${javaClass.name}-$rx,$ry"

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        val output = pool.get(input.width, input.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(output).drawRoundRect(RectF(0f, 0f, input.width.toFloat(), input.height.toFloat()), rx, ry, paint)
        return output
    }
}
