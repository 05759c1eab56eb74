/*
 * Previews RecommendationFooterAutoplayButtons with the countdown inactive at a fixed half
 * progress, and moves focus to the play-next-episode button once after the preview first composes.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.tooling.preview.Preview
import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.tv4play.R

@Composable
@Preview
private fun RecommendationFooterAutoplayButtonsContent() {
    // The countdown button gets the requester that receives focus, while the "see related" button
    // gets a separate new requester.
    val focusRequester = FocusRequester()

    // Keyed on Unit, so the focus request runs once when the preview enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }
    // The autoplay preference query is shown while the countdown stays off, and every callback is
    // an empty lambda.
    RecommendationFooterAutoplayButtons(
        modifier = Modifier,
        seeRelatedLabel = R.string.end_screen_show_credits,
        watchNextEpisodeLabelPlat = R.string.end_screen_next_episode,
        durationSeconds = 10,
        seeCreditsButton = FocusRequester(),
        playNextEpisodeButton = focusRequester,
        focusItemList = FocusItemList(),
        showAutoplayPreferenceQuery = true,
        isCountDownActive = false,
        countDownProgress = 0.5f,
        onShowCreditsClick = {},
        onPlayNextEpisode = {},
        onCountDownLeftS = {},
    )
}
