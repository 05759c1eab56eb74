/*
 * Shows the end-of-content recommendation countdown on TV. It consists only of a NextEpisodeFooter
 * row in the bottom-left of the credits overlay, with a show-credits button and a recommendations
 * countdown button set to 10 seconds. The single isVisible flag drives both the overlay modifier
 * and autoplayActive, so the countdown is tied to the overlay being shown. The footer's Boolean
 * result reaches onOpenRecommendedTitles unchanged.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.creditsOverlay

@Composable
fun ProgramRecommendationCountdown(
    isVisible: Boolean,
    onShowCreditsClick: () -> Unit,
    onOpenRecommendedTitles: (Boolean) -> Unit
) {
    Box(
        modifier = creditsOverlay(isVisible),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A fixed 10 seconds is handed to the footer as countdownSeconds. The value is
            // recreated on each recomposition but never changes.
            val nextEpisodeCountDownLeftS = 10
            // The footer is passed focusable = false, unlike the other-program card, which passes
            // true. Its inner Column is aligned to BottomStart, so the row sits at the bottom-left
            // with 36 dp insets.
            NextEpisodeFooter(modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 36.dp,
                    top = 0.dp,
                    end = 36.dp,
                    bottom = 36.dp
                )
                ,
                    firstButtonLabelRes = R.string.end_screen_show_credits,
                    countdownButtonLabelRes = R.string.end_screen_recommendations,
                    countdownTextRes = R.string.end_screen_recommendations_countdown,
                    countdownSeconds = nextEpisodeCountDownLeftS,
                    imageUrl = "",
                    focusable = false,
                    autoplayActive = isVisible,
                    onShowCreditsClick = onShowCreditsClick,
                    onPlayNextEpisode = onOpenRecommendedTitles
                )
        }
    }
}
