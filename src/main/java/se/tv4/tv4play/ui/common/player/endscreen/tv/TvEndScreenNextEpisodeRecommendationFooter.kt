/*
 * Lays out the TV next-episode footer as a bottom-aligned row. The shared end-screen actions sit
 * on the left, and when autoplay is off a thumbnail sits at the right edge.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenRecommendationFooterActions
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.widgets.image.ProxyImage

@Composable
fun NextEpisodeFooter(
    modifier: Modifier,
    firstButtonLabelRes: Int,
    countdownButtonLabelRes: Int,
    countdownTextRes: Int,
    countdownSeconds: Int?,
    title: String? = null,
    imageUrl: String?,
    focusable: Boolean,
    autoplayActive: Boolean,
    onShowCreditsClick: () -> Unit,
    onPlayNextEpisode: (hideFooter: Boolean) -> Unit,
) {
    // SpaceBetween pushes the two children to opposite ends; with autoplay on only the actions
    // remain, and they sit at the start.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Arguments are passed by position, so their order must match the callee's parameter list;
        // the platform is fixed to TargetPlatform.TV.
        EndScreenRecommendationFooterActions(
            TargetPlatform.TV,
            firstButtonLabelRes,
            countdownButtonLabelRes,
            countdownTextRes,
            countdownSeconds,
            title,
            focusable,
            autoplayActive,
            onShowCreditsClick,
            onPlayNextEpisode,
        )
        // The thumbnail is dropped while autoplay is active; imageUrl may be null and is passed
        // through as is.
        if (!autoplayActive) {
            // height(50.dp) fixes the constraint first, so the following fillMaxHeight cannot grow
            // the image past 50 dp.
            ProxyImage(
                source = imageUrl,
                modifier = Modifier.height(50.dp).fillMaxHeight(),
                contentDescription = "",
            )
        }
    }
}
