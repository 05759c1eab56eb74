package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Callers must pass a non-null progressPercent, or this throws when the footer is composed.
 */
@Composable
fun EndScreenRecommendationFooterActions(
    targetPlatform: TargetPlatform,
    episodeCount: Int,
    seasonNumber: Int,
    episodeNumber: Int,
    progressPercent: Int?,
    title: String? = null,
    focusable: Boolean,
    autoplay: Boolean,
    onShowCreditsClick: () -> Unit,
    onPlayNextEpisode: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every argument passes straight through, so the footer behaves the same for both platforms.
    EndScreenRecommendationFooterAutoplayActions(
        targetPlatform = targetPlatform,
        episodeCount = episodeCount,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        durationSeconds = progressPercent!!,
        title = title,
        focusable = focusable,
        autoplay = autoplay,
        onShowCreditsClick = onShowCreditsClick,
        onPlayNextEpisode = onPlayNextEpisode,
        modifier = modifier
    )
}
