/*
 * Draws the inside of a scrub button, which is a seek icon with a seconds label centered over it.
 * When selected is true, the forward icon is drawn fully opaque and the label gets a minus sign.
 * Otherwise the backward icon is drawn with the alpha of the given animatable, so an animation
 * running elsewhere can fade it.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Composable for the content inside a scrub button.
 */
private class ScrubButtonContent(
    private val selected: Boolean,
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val seconds: Long
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val resource = if (selected) R.drawable.ds_icon_player_seek_forward_30 else R.drawable.ds_icon_player_seek_backward_30
        Box(contentAlignment = Alignment.TopStart) {
            // The animatable is read inside the graphicsLayer block, so a change in its value only
            // redraws the layer and does not recompose the button.
            Icon(
                painter = painterResource(id = resource),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer { this.alpha = if (selected) 1f else this@ScrubButtonContent.alpha.value }
            )
            Box(modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.TopStart) {
                // For 30 seconds, selected shows "-30" and unselected shows "30". This local value
                // shadows the seconds field.
                val seconds = if (selected) "-${seconds}" else seconds.toString()
                Text(text = seconds, modifier = Modifier.padding(start = 2.dp), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
