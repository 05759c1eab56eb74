/*
 * Draws a fill bar whose width is the content width times an Animatable's value, for use as a
 * draw-with-content lambda. Mode 0 paints the bar over the content with buttonCornerRadius
 * corners, and only when progress is above 0. Any other mode paints it beneath the content with
 * 16.dp corners.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp

class CountdownDrawer(
    val countdownAnimation: Animatable<Float, *>,
    val color: Color,
    val mode: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        when (mode) {
            0 -> {
                scope.drawContent()
                val progress = countdownAnimation.value
                if (progress > 0) {
                    val cornerRadiusPx = with(scope) { buttonCornerRadius.toPx() }
                    // The rounded rect covers the full size and the clip keeps only its left part,
                    // so the right corners stay square until progress reaches 1; e.g. a 200 px
                    // wide button at 0.25 shows the left 50 px.
                    val width = scope.size.width * progress
                    val height = scope.size.height
                    scope.clipRect(0f, 0f, width, height) {
                        scope.drawRoundRect(
                            color = color,
                            cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                        )
                    }
                }
            }
            else -> {
                val cornerRadius = with(scope) { CornerRadius(16.dp.toPx(), 16.dp.toPx()) }
                val progress = countdownAnimation.value
                val width = scope.size.width * progress
                val height = scope.size.height
                scope.clipRect(0f, 0f, width, height) {
                    scope.drawRoundRect(
                        color = color,
                        cornerRadius = cornerRadius,
                    )
                }
                scope.drawContent()
            }
        }
    }
}
