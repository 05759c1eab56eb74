/*
 * Shows the upcoming-episode recommendation as either a TV panel or a mobile panel. It keeps one
 * remembered boolean that starts false and is flipped by a wrapped close callback.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import se.tv4.tv4play.ui.common.player.endscreen.mobile.RecommendationPanel
import se.tv4.tv4play.ui.common.player.endscreen.tv.UpcomingEpisodeRecommendation
import se.tv4.tv4play.ui.common.theme.NordicTheme

@Composable
fun EndScreenUpcomingEpisodeRecommendation(
    targetPlatform: TargetPlatform,
    title: String?,
    subtitle: String?,
    upcomingEpisodeDescription: String,
    onOpenRecommendedTitles: (playNextEpisode: Boolean) -> Unit,
    onAutoplay: () -> Unit = {},
    onClose: (() -> Unit)?,
) {
    // The flag is remembered without keys, so it survives recomposition and keeps its value if
    // targetPlatform changes.
    val isExpanded = remember {
        mutableStateOf(false)
    }
    NordicTheme(targetPlatform) {
        if (targetPlatform == TargetPlatform.TV) {
            // The wrapper is keyed on onClose, so it is rebuilt when that callback changes. It
            // first calls onClose if it is non-null, then flips the flag: the first call sets it
            // to true and the second back to false.
            val onClosePanel = remember(onClose) {
                {
                    onClose?.invoke()
                    isExpanded.value = !isExpanded.value
                }
            }
            // The TV panel receives title as its imageUrl, and the flag controls whether credits
            // are visible.
            UpcomingEpisodeRecommendation(
                imageUrl = title,
                subtitle = subtitle,
                upcomingEpisodeDescription = upcomingEpisodeDescription,
                isCreditsVisible = isExpanded.value,
                onShowCreditsClick = onClosePanel,
                onOpenRecommendedTitles = onOpenRecommendedTitles
            )
        } else {
            val onClosePanel = remember(onClose) {
                {
                    onClose?.invoke()
                    isExpanded.value = !isExpanded.value
                }
            }
            // On mobile the same flag feeds autoplayEnabled and the toggling wrapper is the close
            // action. onShowCreditsClick receives onAutoplay instead.
            RecommendationPanel(
                targetPlatform = targetPlatform,
                title = title,
                subtitle = subtitle,
                upcomingEpisodeDescription = upcomingEpisodeDescription,
                autoplayEnabled = isExpanded.value,
                onShowCreditsClick = onAutoplay,
                onOpenRecommendedTitles = onOpenRecommendedTitles,
                onClose = onClosePanel
            )
        }
    }
}
