/*
 * Draws one trickplay thumbnail into a DrawScope. When a bitmap region is present, that region of
 * the image is scaled to the stored dp size. When it is absent, a dark gray rectangle fills the
 * scope only if drawPlaceholder is set; otherwise nothing is drawn.
 */
package se.tv4.nordicplayer.ui.trickplay

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

class TrickplayThumbnailDraw(
    val thumbnail: ImageBitmapRegion?,
    val size: DpSize,
    val drawPlaceholder: Boolean
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Binding the property to a local lets it be smart-cast to non-null in the else
            // branch.
            when (val thumbnail = thumbnail) {
                null -> {
                    if (drawPlaceholder) {
                        drawRect(Color.DarkGray)
                    }
                }
                else -> {
                    drawImage(
                        image = thumbnail.imageBitmap,
                        srcOffset = IntOffset(thumbnail.regionX, thumbnail.regionY),
                        srcSize = IntSize(thumbnail.regionWidth, thumbnail.regionHeight),
                        dstSize = IntSize(
                            width = this@TrickplayThumbnailDraw.size.width.toPx().roundToInt(),
                            height = this@TrickplayThumbnailDraw.size.height.toPx().roundToInt()
                        )
                    )
                }
            }
        }
    }
}
