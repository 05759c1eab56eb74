/*
 * Forwards every footer parameter unchanged to the autoplay footer, renaming countdownSeconds to
 * durationSeconds; its only extra work is the non-null assertion on that value.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Callers must pass a non-null countdownSeconds, or this throws when the footer is composed.
 */
@Composable
fun EndScreenRecommendationFooterActions(
    targetPlatform: TargetPlatform,
    firstButtonLabelRes: Int,
    countdownButtonLabelRes: Int,
    countdownTextRes: Int,
    countdownSeconds: Int?,
    title: String? = null,
    focusable: Boolean,
    autoplay: Boolean,
    onShowCreditsClick: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null countdownSeconds fails with a NullPointerException at the assertion below. When title
    // is left at its default, the autoplay footer receives a null title.
    EndScreenRecommendationFooterAutoplayActions(
        targetPlatform = targetPlatform,
        firstButtonLabelRes = firstButtonLabelRes,
        countdownButtonLabelRes = countdownButtonLabelRes,
        countdownTextRes = countdownTextRes,
        durationSeconds = countdownSeconds!!,
        title = title,
        focusable = focusable,
        autoplay = autoplay,
        onShowCreditsClick = onShowCreditsClick,
        onPlayNextEpisode = onPlayNextEpisode,
        modifier = modifier
    )
}
