/*
 * Callbacks that react to the more-episodes screen, all working through the activity they are
 * given. The state handler renders view-model states and may start a pending playback. The
 * impressions observer forwards to tracking only the impressions the activity's cache reports as
 * unseen. The click handler turns a click on an episode list item into playback, an upsell dialog,
 * or nothing.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.widget.Toast
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.dialogs.UpsellDialogFragment
import se.tv4.tv4play.ui.tv.lists.episode.model.TV4EpisodeListItem
import se.tv4.tv4playtab.R

internal class CdpMoreEpisodesHandler(
  private val activity: CdpMoreEpisodesActivity
) : (CdpMoreEpisodesViewModel.State) -> Unit {

  override fun invoke(moreEpisodesState: CdpMoreEpisodesViewModel.State) {
    when (moreEpisodesState) {
      is CdpMoreEpisodesViewModel.State.ShowContent -> {
        activity.hideBackground()
        activity.showEpisodes(
          moreEpisodesState.season,
          activity.args.upcomingEpisode
        )

        val season = moreEpisodesState.season

        if (season != null) {
          // The pending episode id is consumed once. It is cleared before the search, so a later
          // ShowContent will not retry it even if no episode in this season matched.
          activity.pendingEpisodeId?.also { pendingEpisodeId ->
            activity.pendingEpisodeId = null

            season.content.episodes.find { episodes ->
              episodes.id == pendingEpisodeId
            }?.also { episode ->
              activity.playEpisode(
                contentId = episode.id,
                userHasAccess = episode.hasAccess
              )
            }
          }
        }
      }
      is CdpMoreEpisodesViewModel.State.ShowLoading -> {
        // Loading only makes the spinner background visible, while content and error both call
        // hideBackground on the activity.
        activity.binding.spinner.background.setVisible(true)
      }
      is CdpMoreEpisodesViewModel.State.ShowError -> {
        activity.hideBackground()
        // The error is reported with a short toast, and the episode list is left untouched.
        Toast.makeText(activity, R.string.cdp_more_episodes_error, Toast.LENGTH_SHORT).show()
      }
    }
  }
}

internal class CdpMoreEpisodesImpressionsObserver(
  private val activity: CdpMoreEpisodesActivity
) : (List<ImpressionEvent>) -> Unit {

  override fun invoke(impressions: List<ImpressionEvent>) {
    activity.trackingManager
      .trackImpressions(
        activity.impressionCache.filterUnseen(impressions)
      )
  }
}

internal class CdpMoreEpisodesItemClickHandler(
  private val activity: CdpMoreEpisodesActivity
) : (TV4EpisodeListItem) -> Unit {

  override fun invoke(item: TV4EpisodeListItem) {
    when (item) {
      is TV4EpisodeListItem.EpisodeItem -> {
        activity.trackingManager.trackEvent(item.trackingData.toClickEvent())
        val episode = item.episode
        // Playback requires tier access, and hasAccess is passed on separately. Without tier
        // access, the upsell dialog is shown for the episode's upsell tier name, which may be
        // null.
        if (episode.hasTierAccess) {
          activity.playEpisode(
            contentId = episode.id,
            userHasAccess = episode.hasAccess
          )
        } else {
          UpsellDialogFragment.newInstance(episode.upsell?.tierName)
            .show(activity.supportFragmentManager, "UpsellDialogFragment")
        }
      }
      is TV4EpisodeListItem.UpcomingEpisodeItem -> {
        val upcomingEpisode = item.episode
        // An upcoming episode that has tier access does nothing when clicked.
        if (!upcomingEpisode.hasTierAccess) {
          UpsellDialogFragment.newInstance(upcomingEpisode.upsell?.tierName)
            .show(activity.supportFragmentManager, "UpsellDialogFragment")
        }
      }
      is TV4EpisodeListItem.UpsellEpisodeItem -> {
        // Upsell items always open the dialog without checking access. Item types not matched here
        // fall to the else branch and are ignored.
        UpsellDialogFragment.newInstance(item.episode.upsell?.tierName)
          .show(activity.supportFragmentManager, "UpsellDialogFragment")
      }
      is TV4EpisodeListItem.UpcomingUpsellEpisodeItem -> {
        UpsellDialogFragment.newInstance(item.episode.upsell?.tierName)
          .show(activity.supportFragmentManager, "UpsellDialogFragment")
      }
      else -> Unit
    }
  }
}
