/*
 * Lays out the mobile end-screen overlay that recommends the next episode. A Box styled by
 * creditsOverlay(imageHidden) holds the header, which carries the close action, and below it the
 * footer from NextEpisodeRecommendationFooter. Callbacks and image state pass straight through to
 * these children, so this composable keeps no state of its own.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.ui.common.player.endscreen.MobileEndScreenRecommendationHeader
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.endscreen.creditsOverlay

@Composable
internal fun NextEpisodeRecommendation(
    targetPlatform: TargetPlatform,
    imageUrl: String?,
    imageHidden: Boolean,
    onShowCreditsClick: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit,
    onClose: () -> Unit,
) {
    Box(modifier = creditsOverlay(imageHidden)) {
        MobileEndScreenRecommendationHeader(
            onClose = onClose,
        )

        // A Box draws later children on top, so this footer covers the header wherever they
        // overlap. It is pinned to the bottom start and inset 16 dp at the sides and 32 dp
        // vertically.
        NextEpisodeRecommendationFooter(
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.BottomStart)
                .padding(horizontal = 16.dp, vertical = 32.dp),
            targetPlatform = targetPlatform,
            imageUrl = imageUrl,
            imageHidden = imageHidden,
            onShowCreditsClick = onShowCreditsClick,
            onPlayNextEpisode = onPlayNextEpisode,
        )
    }
}
