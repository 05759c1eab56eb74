/*
 * Restarts either the shared recommendation footer actions or the TV next-episode footer from one
 * set of captured fields. The private primary constructor takes a variant tag. Each public
 * constructor fixes that tag and stores its platform-specific value in targetOrSubtitle, so the
 * cast in invoke matches the constructor that was used.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.tv4play.ui.common.player.endscreen.tv.NextEpisodeFooter

/**
 * Because this constructor is private, it is reached only through the two constructors below,
 * which keeps variant and the type held in targetOrSubtitle consistent.
 */
class RecommendationFooterActionsLambda private constructor(
    // 0 restarts the shared footer actions, anything else the TV footer
    val variant: Int,
    val modifier: Modifier?,
    val episodeCount: Int,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val progressPercent: Int?,
    val title: String?,
    // TargetPlatform for variant 0, a String for the TV footer
    val targetOrSubtitle: Any?,
    val focusable: Boolean,
    val autoplay: Boolean,
    val onShowCreditsClick: () -> Unit,
    val onPlayNextEpisode: (Int) -> Unit,
    val `$changed`: Int,
    val `$changed1`: Int,
    val `$default`: Int,
) : Function2<Composer?, Int, Unit> {

  /**
   * Builds the TV footer form with variant 1 and stores the subtitle as targetOrSubtitle. Its
   * modifier is non-null, which the modifier!! in invoke relies on.
   */
  constructor(
      modifier: Modifier,
      episodeCount: Int,
      seasonNumber: Int,
      episodeNumber: Int,
      progressPercent: Int?,
      title: String?,
      subtitle: String?,
      focusable: Boolean,
      autoplay: Boolean,
      onShowCreditsClick: () -> Unit,
      onPlayNextEpisode: (Int) -> Unit,
      `$changed`: Int,
      `$changed1`: Int,
      `$default`: Int,
  ) : this(
      1,
      modifier,
      episodeCount,
      seasonNumber,
      episodeNumber,
      progressPercent,
      title,
      subtitle,
      focusable,
      autoplay,
      onShowCreditsClick,
      onPlayNextEpisode,
      `$changed`,
      `$changed1`,
      `$default`
  )

  /**
   * Builds the shared form with variant 0, stores the TargetPlatform in targetOrSubtitle, and
   * accepts a null modifier. Its parameter order, with modifier after the callbacks, follows the
   * shared footer call.
   */
  constructor(
      targetPlatform: TargetPlatform,
      episodeCount: Int,
      seasonNumber: Int,
      episodeNumber: Int,
      progressPercent: Int?,
      title: String?,
      focusable: Boolean,
      autoplay: Boolean,
      onShowCreditsClick: () -> Unit,
      onPlayNextEpisode: (Int) -> Unit,
      modifier: Modifier?,
      `$changed`: Int,
      `$changed1`: Int,
      `$default`: Int,
  ) : this(
      0,
      modifier,
      episodeCount,
      seasonNumber,
      episodeNumber,
      progressPercent,
      title,
      targetPlatform,
      focusable,
      autoplay,
      onShowCreditsClick,
      onPlayNextEpisode,
      `$changed`,
      `$changed1`,
      `$default`
  )

  public override fun invoke(composer: Composer?, p1: Int) {
    when (variant) {
      // For example, a footer built with a TargetPlatform has variant 0 and lands here, with title
      // forwarded as given. The TV form instead passes title as titleWhenAutoplay and the subtitle
      // as role.
      0 -> EndScreenRecommendationFooterActions(
          targetOrSubtitle as TargetPlatform,
          episodeCount,
          seasonNumber,
          episodeNumber,
          progressPercent,
          title,
          focusable,
          autoplay,
          onShowCreditsClick,
          onPlayNextEpisode,
          modifier,
          composer,
          updateChangedFlags(`$changed` or 1),
          updateChangedFlags(`$changed1`),
          `$default`
      )
      else -> NextEpisodeFooter(
        modifier = modifier!!,
        count = episodeCount,
        season = seasonNumber,
        episode = episodeNumber,
        percentage = progressPercent,
        titleWhenAutoplay = title,
        role = targetOrSubtitle as String?,
        focusable = focusable,
        autoplay = autoplay,
        onShowCreditsClick = onShowCreditsClick,
        onPlayNextEpisode = onPlayNextEpisode,
        composer,
        updateChangedFlags(`$changed` or 1),
        updateChangedFlags(`$changed1`),
        `$default`
      )
    }
  }
}
