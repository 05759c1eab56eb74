/*
 * Captures an EndScreenRecommendedTitles call, with the recommended program list, the trailer
 * settings and the navigation callbacks, and replays it when Compose restarts the scope.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer

class RecommendedTitlesLambda(
    val targetPlatform: TargetPlatform,
    val recommendedPrograms: List<UpNextProgram>,
    val showTrailer: Boolean,
    val onClose: () -> Unit,
    val onPlayAsset: (String) -> Unit,
    val onPlayAssetTrailer: (String, String) -> Unit,
    val onGoToCdp: (String) -> Unit,
    val onDismiss: (() -> Unit)?,
    val trailerPlayer: TrailerPlayer?,
    val onOpenTitle: ((String) -> Unit)?,
    val `$changed`: Int,
    val `$changed1`: Int,
    val `$default`: Int,
) : Function2<Composer?, Int, Unit> {
  public override fun invoke(composer: Composer?, p1: Int) {
    // The list and trailerPlayer are forwarded as the same references, so a restart shows the list
    // held when the call was captured. The nullable callbacks onDismiss and onOpenTitle pass
    // through even when null.
    EndScreenRecommendedTitles(
        targetPlatform = targetPlatform,
        recommendedPrograms = recommendedPrograms,
        showTrailer = showTrailer,
        onClose = onClose,
        onPlayAsset = onPlayAsset,
        onPlayAssetTrailer = onPlayAssetTrailer,
        onGoToCdp = onGoToCdp,
        onDismiss = onDismiss,
        trailerPlayer = trailerPlayer,
        onOpenTitle = onOpenTitle,
        composer,
        updateChangedFlags(`$changed` or 1),
        updateChangedFlags(`$changed1`),
        `$default`
    )
  }
}
