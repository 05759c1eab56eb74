/*
 * Draws the mobile end-screen panel for an upcoming episode: a box styled by creditsOverlay for
 * the current autoplay setting, with the close header at the top start and the footer at the
 * bottom. All other inputs pass unchanged to OrientationAwareFooter, which picks the layout.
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
fun RecommendationPanel(
    targetPlatform: TargetPlatform,
    title: String?,
    subtitle: String?,
    upcomingEpisodeDescription: String,
    autoplayEnabled: Boolean,
    onShowCreditsClick: () -> Unit,
    onOpenRecommendedTitles: (Boolean) -> Unit,
    onClose: () -> Unit
) {
    Box(
        modifier = creditsOverlay(autoplayEnabled),
        contentAlignment = Alignment.TopStart
    ) {
        MobileEndScreenRecommendationHeader(onClose = onClose)

        // The Box aligns children to TopStart, so align(BottomStart) is what moves the footer to
        // the bottom. It is drawn after the header, so it sits above the header wherever they
        // overlap.
        OrientationAwareFooter(
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.BottomStart)
                .padding(horizontal = 16.dp, vertical = 32.dp),
            title = title,
            subtitle = subtitle,
            upcomingEpisodeDescription = upcomingEpisodeDescription,
            onShowCreditsClick = onShowCreditsClick,
            onOpenRecommendedTitles = onOpenRecommendedTitles,
            targetPlatform = targetPlatform,
            autoplayEnabled = autoplayEnabled
        )
    }
}
