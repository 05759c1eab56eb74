/*
 * Shows the next-episode recommendation with either the TV or the mobile layout under NordicTheme,
 * chosen by targetPlatform. It owns an isVisible flag, which starts false and is passed to
 * whichever layout is shown. Each branch wraps onDismiss in a callback that first sets isVisible
 * to false and then forwards the dismissal.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import se.tv4.tv4play.ui.common.player.endscreen.mobile.NextEpisodeRecommendation as MobileEndScreenNextEpisodeRecommendation
import se.tv4.tv4play.ui.common.player.endscreen.tv.NextEpisodeRecommendation as TvEndScreenNextEpisodeRecommendation
import se.tv4.tv4play.ui.common.theme.NordicTheme

@Composable
internal fun EndScreenNextEpisodeRecommendation(
    targetPlatform: TargetPlatform,
    title: String?,
    onPlayNextEpisode: (didManuallyChangeSetting: Boolean) -> Unit,
    onCancel: (() -> Unit)?,
    onDismiss: (() -> Unit)?,
) {
    // Remembered across recompositions; the wrapped dismiss callbacks are what set it back to
    // false.
    var isVisible by remember { mutableStateOf(false) }

    NordicTheme(targetPlatform) {
        if (targetPlatform == TargetPlatform.TV) {
            // Keyed on onDismiss, so a new lambda is built when the caller passes a different one
            // instead of calling a stale one. A null onDismiss still hides the view.
            val tvControlsCallback: () -> Unit = remember(onDismiss) {
                {
                    isVisible = false
                    onDismiss?.invoke()
                }
            }

            TvEndScreenNextEpisodeRecommendation(
                title,
                isVisible,
                tvControlsCallback,
                onPlayNextEpisode,
            )
        } else {
            val mobileControlsCallback: () -> Unit = remember(onDismiss) {
                {
                    isVisible = false
                    onDismiss?.invoke()
                }
            }

            // Only the mobile layout receives onCancel, with null replaced by a no-op.
            MobileEndScreenNextEpisodeRecommendation(
                targetPlatform,
                title,
                isVisible,
                mobileControlsCallback,
                onPlayNextEpisode,
                onCancel ?: {},
            )
        }
    }
}
