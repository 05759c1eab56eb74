/*
 * Two no-argument callbacks for the more-episodes screen. The first starts loading the next page
 * of episodes for the view model's current season, and the view model's moreEpisodesJob slot
 * ensures only one such load runs at a time. The second opens the login screen.
 */
package se.tv4.tv4play.ui.tv.cdp

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.ui.tv.login.HubLoginActivity
import timber.log.Timber

internal class CdpMoreEpisodesLoadMoreAction(
  private val activity: CdpMoreEpisodesActivity
) : () -> Unit {

  override fun invoke() {
    val viewModel = activity.viewModel
    val moreEpisodesJob = viewModel.moreEpisodesJob

    // Only one request for the next page may run at a time.
    if (moreEpisodesJob == null || !moreEpisodesJob.isActive) {
      val season = viewModel.season

      if (season != null) {
        // Nothing is launched when the season reports no next page, so reaching the end of the
        // list makes this call a no-op.
        if (season.content.pagination.hasNextPage) {
          val job = viewModel.viewModelScope.launch {
            viewModel.loadMoreEpisodes(season)
          }
          // The job is stored before the completion handler is attached, so the guard above treats
          // it as running. The clearer frees the slot when the job ends, after success or failure
          // alike.
          viewModel.moreEpisodesJob = job
          job.invokeOnCompletion(
            CdpMoreEpisodesJobClearer(
              viewModel,
              CdpMoreEpisodesJobClearer.LoadingStrategy.LOAD_MORE_EPISODES
            )
          )
        }
      } else {
        // With no selected season the call is only logged and no job is started.
        Timber.d("Could not fetch more episodes for undefined selected season")
      }
    }
  }
}

internal class CdpMoreEpisodesLoginAction(
  private val activity: CdpMoreEpisodesActivity
) : () -> Unit {

  override fun invoke() {
    activity.startActivity(HubLoginActivity.createIntent(activity))
  }
}
