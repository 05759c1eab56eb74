/*
 * Draws the source bitmap into a new ARGB_8888 bitmap taken from the pool, clipped to a
 * rounded-rectangle path, and can lay a linear gradient over it. transform builds the path once
 * through roundedPath and fills it twice: first with the image shader, then with the gradient
 * shader. Because both fills use the same path, the gradient stays inside the rounded corners.
 * getId folds radius, corner type and gradient into one string, and equals and hashCode both rest
 * on that string.
 */
package se.tv4.tv4play.services.image.trasforms

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import se.tv4.tv4play.services.image.GradientDirection
import se.tv4.tv4play.services.image.GradientParameters

/**
 * Rounds the corners picked by [cornerType] with [radius] pixels and, when [gradientParameters]
 * is given, draws a linear gradient over the part of the image it covers.
 */
class RoundedCornersTransformation(
    private val radius: Int,
    private val cornerType: CornerType?,
    private val gradientParameters: GradientParameters?,
) : BitmapTransformation() {

    enum class CornerType {
        ALL,
        TOP,
    }

    /**
     * Equality and the hash come from this string. A setting that changes the output but is left
     * out of it would make two different transformations compare equal.
     */
    override fun getId(): String = "RoundedCornersTransformation(radius=$radius, cornerType=$cornerType, gradient=$gradientParameters)"

    override fun transform(toTransform: Bitmap, pool: BitmapPool): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Alpha is turned on so the pixels outside the path stay transparent.
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The path has the bitmap's own size, so the shader maps the source one to one. CLAMP only
        // matters at the edges.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val path = roundedPath(width.toFloat(), height.toFloat())
        canvas.drawPath(path, paint)

        gradientParameters?.let { parameters ->
            val distanceX = width * parameters.distancePercent
            // Example: a 400x200 image with distancePercent 0.25 gives distanceX 100 and distanceY
            // 50. RIGHT_TO_LEFT then runs from x=400 to x=300.
            val distanceY = height * parameters.distancePercent
            // The gradient runs from the start edge of the direction over distancePercent of the image.
            val (x0, y0, x1, y1) = when (parameters.direction) {
                GradientDirection.LEFT_TO_RIGHT -> listOf(0f, 0f, distanceX, 0f)
                GradientDirection.RIGHT_TO_LEFT -> listOf(width.toFloat(), 0f, width - distanceX, 0f)
                GradientDirection.TOP_TO_BOTTOM -> listOf(0f, 0f, 0f, distanceY)
                GradientDirection.BOTTOM_TO_TOP -> listOf(0f, height.toFloat(), 0f, height - distanceY)
            }
            val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Null positions spread the colors evenly along the line. CLAMP repeats the last color
            // over the rest of the image past the distance.
            gradientPaint.shader = LinearGradient(x0, y0, x1, y1, parameters.colors.toIntArray(), null, Shader.TileMode.CLAMP)
            canvas.drawPath(path, gradientPaint)
        }
        return result
    }

    private fun roundedPath(width: Float, height: Float): Path {
        val r = radius.toFloat()
        // The radii come as x,y pairs clockwise from the top-left corner. TOP sets the
        // bottom-right and bottom-left pairs to zero, and a null cornerType rounds all four
        // corners like ALL.
        val bottom = if (cornerType == CornerType.TOP) 0f else r
        val radii = floatArrayOf(r, r, r, r, bottom, bottom, bottom, bottom)
        return Path().apply { addRoundRect(RectF(0f, 0f, width, height), radii, Path.Direction.CW) }
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.getId() == getId()

    override fun hashCode(): Int = getId().hashCode()
}
