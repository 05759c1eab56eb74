/*
 * Lays out the end-screen footer as a column: optional countdown text on top, then a row of
 * buttons for TV or mobile. Both button variants get the same labels, duration, focus requesters
 * and callbacks, with 12 dp top padding on TV and 8 dp elsewhere. The buttons report the remaining
 * seconds through their trailing lambda. This function stores that value in remembered state and,
 * when autoplay is off, shows it as countdown text. Focus goes to the last button once, when the
 * footer first enters composition.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.tv4play.ui.common.player.endscreen.mobile.FooterAutoplayButtons
import se.tv4.tv4play.ui.common.player.endscreen.tv.RecommendationFooterAutoplayButtons

@Composable
fun EndScreenRecommendationFooterAutoplayActions(
    targetPlatform: TargetPlatform,
    firstButtonLabelRes: Int,
    countdownButtonLabelRes: Int,
    countdownTextRes: Int,
    durationSeconds: Int,
    title: String?,
    focusable: Boolean,
    autoplay: Boolean,
    onShowCreditsClick: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit,
    modifier: Modifier
) {
    val firstButtonFocusRequester = remember { FocusRequester() }
    val lastButtonFocusRequester = remember { FocusRequester() }
    // With autoplay on, null takes the first requester's place, so only the last button's
    // requester is listed. The list is rebuilt on every recomposition, while the requesters
    // themselves are remembered.
    val focusItemList = FocusItemList(if (!autoplay) firstButtonFocusRequester else null, lastButtonFocusRequester)

    // Move focus to the last button once the footer is shown
    LaunchedEffect(null) {
        // The constant null key means the effect does not restart on recomposition, only if the
        // footer leaves composition and comes back.
        lastButtonFocusRequester.requestFocus()
    }

    // Stays null until the buttons first report a value, so no countdown text appears before then.
    var remainingSeconds by remember { mutableStateOf<Int?>(null) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For example, once the buttons report 5, countDownText receives countdownTextRes, the
        // title and 5.
        if (!autoplay) {
            remainingSeconds?.let {
                countDownText(countdownTextRes, title, it)
            }
        }

        if (targetPlatform == TargetPlatform.TV) {
            RecommendationFooterAutoplayButtons(
                Modifier.padding(top = 12.dp),
                firstButtonLabelRes,
                countdownButtonLabelRes,
                durationSeconds,
                firstButtonFocusRequester,
                lastButtonFocusRequester,
                focusItemList,
                focusable,
                autoplay,
                onShowCreditsClick = onShowCreditsClick,
                onPlayNextEpisode = onPlayNextEpisode
            ) { remainingSeconds = it }
        } else {
            FooterAutoplayButtons(
                Modifier.padding(top = 8.dp),
                firstButtonLabelRes,
                countdownButtonLabelRes,
                durationSeconds,
                firstButtonFocusRequester,
                lastButtonFocusRequester,
                focusItemList,
                focusable,
                autoplay,
                onShowCreditsClick,
                onPlayNextEpisode
            ) { remainingSeconds = it }
        }
    }
}
