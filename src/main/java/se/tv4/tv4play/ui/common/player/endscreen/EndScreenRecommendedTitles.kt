/*
 * Wraps the end-screen recommendations in the platform theme and hands them to either a TV or a
 * mobile layout, adapting the caller's callbacks to what each layout expects. The TV branch
 * receives whole items and turns them into asset ids for onPlayAsset and onGoToCdp, uses
 * onPlayRecommendation as its back action and compact as its snackbar flag. The mobile branch
 * takes the callbacks unchanged, plus onClose. Both branches play trailers through
 * onPlayAssetTrailer, but only the TV branch gets trailerPlayer.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.common.player.endscreen.mobile.MobileEndScreenRecommendedTitles
import se.tv4.tv4play.ui.common.player.endscreen.tv.TvEndScreenRecommendedTitles
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer
import se.tv4.tv4play.ui.common.theme.NordicTheme

/**
 * Fixed single-item list for previews; trailerUrl and parentalRating are null, so no trailer
 * can be played.
 */
val sampleRecommendedPrograms: List<RecommendedProgramAsset> =
    listOf(
        RecommendedProgramAsset.RecommendedMovie(
            assetId = "assetId",
            title = "title",
            background2x3ImageUrl = "https://imageproxy.example?source=https:%2F%2Fimg.example%2Fb872ed75-1148-41bc-af04-32d8a0b2c2f7%2Fcrop16x9.jpg&width=3840",
            background16x9ImageUrl = "https://imageproxy.example?source=https:%2F%2Fimg.example%2Fb872ed75-1148-41bc-af04-32d8a0b2c2f7%2Fcrop16x9.jpg&width=3840",
            logoImageUrl = "",
            description =
                "Modernt westerndrama om John Dutton (Kevin Costner) och hans familj som ständigt " +
                    "brottas med maktkamper och yttre hot på sin stora ranch i Montana.",
            trailerUrl = null,
            parentalRating = null,
            genres = listOf(
                "Drama",
            ),
            productionCountries = listOf(
                "Sweden",
            ),
            productionYear = "2022",
        ),
    )

/**
 * onClose is used only on mobile, while compact, onPlayRecommendation and trailerPlayer are used
 * only on TV. A null onPlayTrailerEnded becomes a no-op on TV but is passed to mobile as null.
 */
@Composable
fun EndScreenRecommendedTitles(
    targetPlatform: TargetPlatform,
    recommendedPrograms: List<RecommendedProgramAsset>,
    compact: Boolean = false,
    onClose: () -> Unit,
    onPlayAsset: (String) -> Unit,
    onPlayAssetTrailer: (String, String?) -> Unit,
    onGoToCdp: (String) -> Unit,
    onPlayRecommendation: () -> Unit = {},
    trailerPlayer: TrailerPlayer? = null,
    onPlayTrailerEnded: ((autoplay: String) -> Unit)?,
) {
    NordicTheme(targetPlatform) {
        // Any platform value other than TV falls through to the mobile layout.
        if (targetPlatform == TargetPlatform.TV) {
            // Item clicks are reduced to assetId here, so the caller's callbacks only ever see
            // ids. For example, clicking the sample movie calls onPlayAsset("assetId").
            TvEndScreenRecommendedTitles(
                targetPlatform = targetPlatform,
                recommendedPrograms = recommendedPrograms,
                showSnackbar = compact,
                onRecommendationClick = { onPlayAsset(it.assetId) },
                onPlayAssetTrailer = onPlayAssetTrailer,
                onMoreInfoClick = { onGoToCdp(it.assetId) },
                onBack = onPlayRecommendation,
                trailerPlayer = trailerPlayer,
                onPlayNextEpisode = onPlayTrailerEnded ?: {},
            )
        } else {
            MobileEndScreenRecommendedTitles(
                targetPlatform = targetPlatform,
                recommendedPrograms = recommendedPrograms,
                onClose = onClose,
                onPlayAsset = onPlayAsset,
                onPlayAssetTrailer = onPlayAssetTrailer,
                onGoToCdp = onGoToCdp,
                onPlayNow = onPlayTrailerEnded,
            )
        }
    }
}
