/*
 * Records one EndScreenUpcomingEpisodeRecommendation call, with the upcoming episode texts and the
 * three callbacks, so the Compose runtime can replay it on restart.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class UpcomingEpisodeRecommendationLambda(
    val targetPlatform: TargetPlatform,
    val upcomingEpisodeTitle: String?,
    val upcomingEpisodeSubtitle: String?,
    val upcomingEpisodeDescription: String,
    val onOpenRecommendedTitles: (Boolean) -> Unit,
    val onAutoplay: (() -> Unit)?,
    val onClose: (() -> Unit)?,
    val `$changed`: Int,
    val `$changed1`: Int,
    val `$default`: Int,
) : Function2<Composer?, Int, Unit> {
  public override fun invoke(composer: Composer?, p1: Int) {
    // upcomingEpisodeDescription is the only non-null text, while onAutoplay and onClose may be
    // null. The first changed mask gets its lowest bit set, and the second only goes through
    // updateChangedFlags.
    EndScreenUpcomingEpisodeRecommendation(
        targetPlatform = targetPlatform,
        upcomingEpisodeTitle = upcomingEpisodeTitle,
        upcomingEpisodeSubtitle = upcomingEpisodeSubtitle,
        upcomingEpisodeDescription = upcomingEpisodeDescription,
        onOpenRecommendedTitles = onOpenRecommendedTitles,
        onAutoplay = onAutoplay,
        onClose = onClose,
        composer,
        updateChangedFlags(`$changed` or 1),
        updateChangedFlags(`$changed1`),
        `$default`
    )
  }
}
