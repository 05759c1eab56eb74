/*
 * Shows the mobile end-screen countdown recommendation. It is a creditsOverlay box whose styling
 * follows autoplayEnabled, the shared header wired to onClose, and
 * EndScreenRecommendationFooterActions pinned bottom-start with 16 dp side padding and 32 dp
 * vertical padding. The same autoplayEnabled flag drives both the overlay and the actions'
 * autoplay.
 */
package se.tv4.tv4play.ui.common.player.endscreen.mobile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenRecommendationFooterActions
import se.tv4.tv4play.ui.common.player.endscreen.MobileEndScreenRecommendationHeader
import se.tv4.tv4play.ui.common.player.endscreen.creditsOverlay
import se.tv4.tv4play.ui.common.util.device.getTargetPlatform

@Composable
fun countdownRecommendation(
    autoplayEnabled: Boolean,
    onShowCreditsClick: () -> Unit,
    onOpenRecommendedTitles: (Boolean) -> Unit,
    onClose: () -> Unit,
) {
    Box(
        modifier = creditsOverlay(autoplayEnabled),
    ) {
        MobileEndScreenRecommendationHeader(onClose = onClose)

        // onOpenRecommendedTitles is handed over as the actions' onPlayNextEpisode, so its Boolean
        // comes from the actions. The actions are not focusable and receive no title. They use
        // copy3 as the countdown button label and copy2 as the countdown text.
        EndScreenRecommendationFooterActions(
            targetPlatform = LocalContext.current.getTargetPlatform(),
            firstButtonLabelRes = R.string.end_screen_recommendation_copy1,
            countdownButtonLabelRes = R.string.end_screen_recommendation_copy3,
            countdownTextRes = R.string.end_screen_recommendation_copy2,
            countdownSeconds = 10,
            focusable = false,
            autoplay = autoplayEnabled,
            onShowCreditsClick = onShowCreditsClick,
            onPlayNextEpisode = onOpenRecommendedTitles,
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .align(Alignment.BottomStart)
                .padding(horizontal = 16.dp, vertical = 32.dp),
        )
    }
}
