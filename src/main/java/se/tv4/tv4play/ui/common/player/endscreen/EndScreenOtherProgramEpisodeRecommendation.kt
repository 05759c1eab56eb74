/*
 * Wraps the end screen in NordicTheme for the given platform and chooses a layout by platform. TV
 * gets OtherProgramEpisodeRecommendation, and every other platform gets the mobile
 * recommendationOverlay with the arguments passed straight through.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.common.player.endscreen.mobile.recommendationOverlay
import se.tv4.tv4play.ui.common.player.endscreen.tv.OtherProgramEpisodeRecommendation
import se.tv4.tv4play.ui.common.theme.NordicTheme

/**
 * Picks the TV or mobile layout of the end screen that recommends an episode of another program.
 */
@Composable
fun EndScreenOtherProgramEpisodeRecommendation(
    targetPlatform: TargetPlatform,
    actionText: String?,
    title: String?,
    subtitle: String?,
    description: String?,
    items: List<String>?,
    progressPercent: Int?,
    imageUrl: String?,
    durationMinutes: Int?,
    onPlayNextEpisode: (didManuallyChangeSetting: Boolean) -> Unit,
    onOpenRecommendedTitles: () -> Unit,
    onClose: (() -> Unit)?,
) {
    NordicTheme(targetPlatform) {
        if (targetPlatform == TargetPlatform.TV) {
            // The TV composable is fed from differently named arguments. durationMinutes goes to
            // programId, progressPercent to seasonNumber, actionText to broadcastTimeStamp and
            // subtitle to title. episodeNumber is always null, and onClose is not passed on.
            OtherProgramEpisodeRecommendation(
                programId = durationMinutes,
                programName = title,
                thumbnail = imageUrl,
                title = subtitle,
                plot = description,
                tags = items,
                seasonNumber = progressPercent,
                broadcastTimeStamp = actionText,
                episodeNumber = null,
                onOpenRecommendedTitlesClick = onOpenRecommendedTitles,
                onPlayNextEpisode = onPlayNextEpisode,
            )
        } else {
            // The arguments are passed in the order they arrive. onClose must be non-null on any
            // platform other than TV, because the !! throws on null.
            recommendationOverlay(
                targetPlatform,
                actionText,
                title,
                subtitle,
                description,
                items,
                progressPercent,
                imageUrl,
                durationMinutes,
                onPlayNextEpisode,
                onOpenRecommendedTitles,
                onClose!!,
            )
        }
    }
}
