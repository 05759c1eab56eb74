/*
 * Replays one of two end-screen composables that recommend an episode of another program, chosen
 * by variant, with the same captured arguments and change masks. The shared and the mobile
 * composables take their parameters in the same order, so one set of fields serves both.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import se.tv4.tv4play.ui.common.player.endscreen.mobile.MobileEndScreenOtherProgramEpisodeRecommendation
import se.tv4.tv4play.ui.mobile.player.FragmentAction

class OtherProgramEpisodeRecommendationLambda(
    val targetPlatform: TargetPlatform,
    val title: String?,
    val description: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val recommendedPrograms: List<UpNextProgram>?,
    val episodeIndex: Int?,
    val thumbnailUrl: String?,
    val progressSeconds: Int?,
    val onPlayNextEpisode: (Int) -> Unit,
    val onOpenRecommendedTitles: () -> Unit,
    val onClose: (() -> Unit)?,
    val `$changed`: Int,
    val `$changed1`: Int,
    // 0 restarts the shared composable, anything else the mobile one
    val variant: Int,
) : Function2<Composer?, Int, Unit> {
  public override fun invoke(composer: Composer?, p1: Int) {
    // variant is fixed when the holder is built, so a restart always goes to the same composable
    // as the first call. Any variant other than 0 needs a non-null onClose: the mobile call
    // unwraps it with !!, and a null throws NullPointerException.
    when (variant) {
      // onClose is cast to FragmentAction?, so a null passes through. A non-null lambda that is
      // not a FragmentAction throws ClassCastException here.
      0 -> EndScreenOtherProgramEpisodeRecommendation(
          targetPlatform,
          title,
          description,
          subtitle,
          imageUrl,
          recommendedPrograms,
          episodeIndex,
          thumbnailUrl,
          progressSeconds,
          onPlayNextEpisode,
          onOpenRecommendedTitles,
          onClose as FragmentAction?,
          composer,
          updateChangedFlags(`$changed` or 1),
          updateChangedFlags(`$changed1`)
      )
      else -> MobileEndScreenOtherProgramEpisodeRecommendation(
          targetPlatform,
          title,
          description,
          subtitle,
          imageUrl,
          recommendedPrograms,
          episodeIndex,
          thumbnailUrl,
          progressSeconds,
          onPlayNextEpisode,
          onOpenRecommendedTitles,
          onClose!!,
          composer,
          updateChangedFlags(`$changed` or 1),
          updateChangedFlags(`$changed1`)
      )
    }
  }
}
