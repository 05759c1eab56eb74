/*
 * Shows the end-screen recommendation countdown inside the platform theme, using the TV countdown
 * for TargetPlatform.TV and the mobile one for every other platform. A remembered finished flag
 * starts false and becomes true when the child's cancel callback fires, before the caller's
 * onCountdownCancel runs. onShowCredits reaches only the mobile variant.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import se.tv4.tv4play.ui.common.player.endscreen.mobile.countdownRecommendation
import se.tv4.tv4play.ui.common.player.endscreen.tv.ProgramRecommendationCountdown
import se.tv4.tv4play.ui.common.theme.NordicTheme

@Composable
fun EndScreenProgramRecommendationCountdown(
    targetPlatform: TargetPlatform,
    onOpenRecommendedTitles: (didManuallyChangeSetting: Boolean) -> Unit,
    onShowCredits: () -> Unit = {},
    onCountdownCancel: () -> Unit
) {
    // Remembered so the flag survives recomposition; nothing here sets it back to false, so after
    // a cancel the child keeps receiving true.
    val countdownFinished = remember { mutableStateOf(false) }

    NordicTheme(targetPlatform = targetPlatform) {
        if (targetPlatform == TargetPlatform.TV) {
            ProgramRecommendationCountdown(
                countdownFinished.value,
                {
                    // Set before notifying the caller, so the next recomposition passes true to
                    // the child.
                    countdownFinished.value = true
                    onCountdownCancel()
                },
                onOpenRecommendedTitles
            )
        } else {
            countdownRecommendation(
                countdownFinished.value,
                {
                    countdownFinished.value = true
                    onCountdownCancel()
                },
                onOpenRecommendedTitles,
                onShowCredits
            )
        }
    }
}
