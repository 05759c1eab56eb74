/*
 * Lays out the end-screen footer's button row: an optional first button followed by a 12 dp gap,
 * then a countdown button that plays the next item. The isCountDownActive flag decides both
 * whether the first button and gap exist and whether the countdown button is enabled. Both buttons
 * register with the same focusItemList, each with its own FocusRequester supplied by the caller.
 * The countdown's start value and its remaining-second reports pass straight through to
 * EndScreenCountDownButton.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenButton
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenCountDownButton

/**
 * heightOfButtons (32 dp by default) is applied to both buttons so they stay the same height.
 * countDownProgress (0f by default) becomes the countdown button's startValue.
 */
@Composable
fun RecommendationFooterAutoplayButtons(
    modifier: Modifier,
    @StringRes seeRelatedLabel: Int,
    @StringRes watchNextEpisodeLabelPlat: Int,
    durationSeconds: Int,
    seeCreditsButton: FocusRequester,
    playNextEpisodeButton: FocusRequester,
    focusItemList: FocusItemList,
    showAutoplayPreferenceQuery: Boolean,
    isCountDownActive: Boolean,
    heightOfButtons: Dp = 32.dp,
    countDownProgress: Float = 0f,
    onShowCreditsClick: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit,
    onCountDownLeftS: (Int?) -> Unit
) {
    // The autoplay icon is only shown while the autoplay preference query is visible
    val autoplayIcon = if (showAutoplayPreferenceQuery) R.drawable.ic_end_screen_autoplay else null
    // Children are placed from the start edge and aligned to the top, so the buttons do not
    // stretch to fill the row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // While the countdown is active, the first button and its spacer are not composed at all.
        // Only the countdown button remains in the row, and the seeCreditsButton requester is
        // attached to nothing.
        if (isCountDownActive.not()) {
            EndScreenButton(
                labelRes = seeRelatedLabel,
                onClick = onShowCreditsClick,
                focusRequester = seeCreditsButton,
                focusItemList = focusItemList,
                modifier = Modifier.height(height = heightOfButtons)
            )
            // The 12 dp gap exists only together with the first button, so a lone countdown button
            // sits flush at the row's start.
            Spacer(
                modifier = Modifier.width(
                    12.dp
                )
            )
        }
        // The plain click reports false and the countdown's end reports true. The lambdas
        // are kept across recompositions and rebuilt only when onPlayNextEpisode changes.
        // Countdown progress updates go straight to onCountDownLeftS.
        EndScreenCountDownButton(
            labelRes = watchNextEpisodeLabelPlat,
            durationSeconds = durationSeconds,
            onClick = remember(onPlayNextEpisode) {
                { onPlayNextEpisode(false) }
            },
            onCountDownFinished = remember(onPlayNextEpisode) {
                { onPlayNextEpisode(true) }
            },
            onCountDownLeftS = onCountDownLeftS,
            focusRequester = playNextEpisodeButton,
            focusItemList = focusItemList,
            modifier = Modifier.height(height = heightOfButtons),
            iconRes = autoplayIcon,
            enabled = isCountDownActive,
            startValue = countDownProgress
        )
    }
}
