/*
 * Packages the arguments for TvEndScreenRecommendedTitles into an object, so the call can be
 * invoked later as composable content.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer

class RecommendedTitlesContent(
    private val targetPlatform: TargetPlatform,
    private val recommendedPrograms: List<Any>,
    private val isAutoplayEnabled: Boolean,
    private val onRecommendationClick: ((program: Any?) -> Unit)?,
    private val onPlayAssetTrailer: (program: Any?, isTrailerPlaying: Boolean) -> Unit,
    private val onMoreInfoClick: ((focusedItemIndex: Any?) -> Unit)?,
    private val onBack: (() -> Unit)?,
    private val trailerPlayer: TrailerPlayer?,
    private val onPlayNextEpisode: ((didManuallyChangeSetting: Boolean) -> Unit)?,
) {
    /**
     * Forwards the fields by position in constructor order. The nullable callbacks and
     * trailerPlayer are passed on as they are, so any null handling is left to
     * TvEndScreenRecommendedTitles.
     */
    @Composable
    operator fun invoke() =
        TvEndScreenRecommendedTitles(
            targetPlatform,
            recommendedPrograms,
            isAutoplayEnabled,
            onRecommendationClick,
            onPlayAssetTrailer,
            onMoreInfoClick,
            onBack,
            trailerPlayer,
            onPlayNextEpisode
        )
}
