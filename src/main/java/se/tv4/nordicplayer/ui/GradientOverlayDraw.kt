/*
 * Draws the wrapped content, then paints two gradients over it in an opaque form of the given ARGB
 * color: a horizontal fade from the left edge and a vertical fade along the bottom 30%.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class GradientOverlayDraw(private val color: Long) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // The color's own alpha is replaced with 1, so both gradients start fully opaque.
        val vtpGradientColorLight = Color(color).copy(alpha = 1.0f)

        val barWidth = scope.size.width * 0.4f
        val barHeight = scope.size.height

        // On a view 1000 px wide, the fade runs from x 0 to 400, and the clamped end color keeps
        // the rest of the 900 px rectangle transparent.
        scope.drawRect(
            brush = Brush.linearGradient(
                colors = listOf(vtpGradientColorLight, Color.Transparent),
                start = Offset(0f, 0f),
                end = Offset(barWidth, 0f)
            ),
            size = Size(scope.size.width * 0.9f, barHeight)
        )

        val bottomGradientHeight = scope.size.height * 0.3f
        val bottomGradientStart = scope.size.height * 0.70f

        scope.drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color.Transparent, vtpGradientColorLight),
                startY = bottomGradientStart,
                endY = scope.size.height
            ),
            topLeft = Offset(0f, bottomGradientStart),
            size = Size(scope.size.width, bottomGradientHeight)
        )
    }
}
