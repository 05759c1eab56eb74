/*
 * Holds the values for an OtherProgramEpisodeRecommendation call, so the call can run later as
 * composable content.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.runtime.Composable

internal class UpcomingEpisodeRecommendationContent(
    private val episodeId: Int?,
    private val title: String?,
    private val description: String?,
    private val imageUrl: String?,
    private val subtitle: String?,
    private val recommendedPrograms: List<Any>?,
    private val seasonNumber: Int?,
    private val programName: String?,
    private val episodeNumber: Int?,
    private val onOpenRecommendedTitlesClick: () -> Unit,
    private val onPlayNextEpisode: (playNextEpisode: Boolean) -> Unit,
) {
    /**
     * Forwards each field by name, so reordering the constructor cannot mix up arguments of the
     * same type, such as title, description and subtitle. The nullable episode details and
     * recommendedPrograms are passed on unchanged, which leaves null handling to
     * OtherProgramEpisodeRecommendation.
     */
    @Composable
    operator fun invoke() {
        OtherProgramEpisodeRecommendation(
            episodeId = episodeId,
            title = title,
            description = description,
            imageUrl = imageUrl,
            subtitle = subtitle,
            recommendedPrograms = recommendedPrograms,
            seasonNumber = seasonNumber,
            programName = programName,
            episodeNumber = episodeNumber,
            onOpenRecommendedTitlesClick = onOpenRecommendedTitlesClick,
            onPlayNextEpisode = onPlayNextEpisode,
        )
    }
}
