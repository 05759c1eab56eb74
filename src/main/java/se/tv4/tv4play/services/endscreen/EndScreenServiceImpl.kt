package se.tv4.tv4play.services.endscreen

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import se.tv4.tv4play.api.clientgateway.EndScreenApi
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenRecommendation
import se.tv4.tv4play.domain.model.content.playable.AssetPlayback
import timber.log.Timber

class EndScreenServiceImpl(private val endScreenApi: EndScreenApi) : EndScreenService {
  private var recommendationFetchJob: Deferred<EndScreenRecommendation?>? = null
  /**
   * Remembers the asset id and result of the last completed fetch; a null result is also
   * remembered, which blocks threshold-triggered refetches for that asset.
   */
  private var emittedEndScreenRecommendationStatePair: Pair<String?, EndScreenRecommendation?> =
    Pair(null, null)

  override suspend fun fetchEndScreenRecommendations(
    assetPlayback: AssetPlayback,
    position: Int,
    isUserGeneratedEnd: Boolean,
    playerSessionId: String,
  ): EndScreenRecommendation? {
    val playableAsset = assetPlayback.playableAsset
    try {
      val playableAssetId = playableAsset.id

      // If cached state is already set for asset id, proceed to return cached state
      if (emittedEndScreenRecommendationStatePair.first == playableAssetId &&
        emittedEndScreenRecommendationStatePair.second != null
      ) {
        // A non-null cached result for the same asset is returned on every call, before any
        // threshold check.
        return emittedEndScreenRecommendationStatePair.second
      }
      // Do not proceed to do new fetch request if a fetch job is still active
      if (recommendationFetchJob?.isActive == true) {
        // An in-flight fetch makes concurrent callers return null instead of starting a second
        // request.
        return null
      }
      // In case the progress is before trigger time and fetch not yet made
      if (!isUserGeneratedEnd) {
        // Without a threshold the end screen is only fetched on a user-generated end.
        if (
          assetPlayback.endScreenLoadThresholdInSeconds == null ||
          position < assetPlayback.endScreenLoadThresholdInSeconds
        ) {
          return null
        }
        // Do not proceed to do new fetch request if cached result exist for asset id
        if (emittedEndScreenRecommendationStatePair.first == playableAssetId) {
          return null
        }
      }
      // Cancel the current active job
      recommendationFetchJob?.cancel()

      // Fetch recommendation and return data
      return fetchRecommendation(
        assetPlayback = assetPlayback,
        playerSessionId = playerSessionId,
      )
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // Any other failure, including the API call, is logged and turned into null rather than thrown.
      Timber.e(e, "Failed to fetch recommendation for ${playableAsset.id}")
      return null
    }
  }

  private suspend fun fetchRecommendation(
    assetPlayback: AssetPlayback,
    playerSessionId: String,
  ): EndScreenRecommendation? = coroutineScope {
    val job = async {
      val result =
        endScreenApi.fetchEndScreenRecommendations(
          mediaId = assetPlayback.playableAsset.id,
          playerSessionId = playerSessionId,
        )
      // Cache is written inside the job, so a cancelled or failed fetch leaves the previous pair
      // untouched.
      emittedEndScreenRecommendationStatePair = Pair(assetPlayback.playableAsset.id, result)
      result
    }
    // Stored before awaiting so overlapping calls see the job as active.
    recommendationFetchJob = job
    job.await()
  }
}
