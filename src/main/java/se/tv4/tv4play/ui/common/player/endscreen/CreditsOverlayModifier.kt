/*
 * Builds a full-size modifier that paints the night colour over its content.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import se.tv4.tv4play.R

@Composable
fun creditsOverlay(showEndScreen: Boolean): Modifier {
    // With showEndScreen true the layer has alpha 0 and is fully transparent; with false it is
    // drawn at alpha 0.5 and dims what lies beneath by half.
    return Modifier
        .fillMaxSize()
        .background(
            brush = SolidColor(colorResource(id = R.color.night)),
            alpha = if (showEndScreen) 0.toFloat() else 0.5f
        )
}
