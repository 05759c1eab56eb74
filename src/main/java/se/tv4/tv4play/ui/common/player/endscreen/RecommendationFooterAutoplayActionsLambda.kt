/*
 * Keeps the arguments of one EndScreenRecommendationFooterAutoplayActions call, including the
 * three string resource ids, the countdown length and the callbacks, so Compose can run the call
 * again on restart.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart block for EndScreenRecommendationFooterAutoplayActions. It takes durationSeconds where
 * the non-autoplay footer takes countdownSeconds.
 */
class RecommendationFooterAutoplayActionsLambda(
    val targetPlatform: TargetPlatform,
    val firstButtonLabelRes: Int,
    val countdownButtonLabelRes: Int,
    val countdownTextRes: Int,
    val durationSeconds: Int,
    val title: String?,
    val autoplay: Boolean,
    val focusable: Boolean,
    val onShowCreditsClick: () -> Unit,
    val onPlayNextEpisode: (Int) -> Unit,
    val modifier: Modifier?,
    val `$changed`: Int,
    val `$changed1`: Int,
) : Function2<Composer?, Int, Unit> {
  public override fun invoke(composer: Composer?, p1: Int) {
    // Unlike RecommendationFooterActionsLambda, this holder captures no default mask. All eleven
    // arguments are passed explicitly, and only the two changed masks follow the composer, the
    // first with its lowest bit set.
    EndScreenRecommendationFooterAutoplayActions(
        targetPlatform = targetPlatform,
        firstButtonLabelRes = firstButtonLabelRes,
        countdownButtonLabelRes = countdownButtonLabelRes,
        countdownTextRes = countdownTextRes,
        durationSeconds = durationSeconds,
        title = title,
        autoplay = autoplay,
        focusable = focusable,
        onShowCreditsClick = onShowCreditsClick,
        onPlayNextEpisode = onPlayNextEpisode,
        modifier = modifier,
        composer,
        updateChangedFlags(`$changed` or 1),
        updateChangedFlags(`$changed1`)
    )
  }
}
