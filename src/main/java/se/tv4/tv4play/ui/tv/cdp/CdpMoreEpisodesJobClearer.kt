package se.tv4.tv4play.ui.tv.cdp

internal class CdpMoreEpisodesJobClearer(
  private val model: CdpMoreEpisodesViewModel,
  private val loadingStrategy: LoadingStrategy
) : (Throwable?) -> Unit {
  enum class LoadingStrategy {
    LOAD_SEASON, LOAD_MORE_EPISODES
  }

  /**
   * Only the slot for this strategy is cleared, and only once the job it holds has completed, so a
   * newer job placed in the slot is kept; the error is ignored, so failures release the slot
   * the same way as success.
   */
  override fun invoke(error: Throwable?) {
    when (loadingStrategy) {
      LoadingStrategy.LOAD_SEASON -> {
        if (model.seasonJob?.isCompleted != false) model.seasonJob = null
      }
      LoadingStrategy.LOAD_MORE_EPISODES -> {
        if (model.moreEpisodesJob?.isCompleted != false) model.moreEpisodesJob = null
      }
    }
  }
}
