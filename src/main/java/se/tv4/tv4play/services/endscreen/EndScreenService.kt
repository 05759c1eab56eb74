/*
 * Declares a suspending lookup of an end-screen recommendation for a playback; null means none is
 * available yet.
 */
package se.tv4.tv4play.services.endscreen

import se.tv4.tv4play.domain.model.content.endscreen.EndScreenRecommendation
import se.tv4.tv4play.domain.model.content.playable.AssetPlayback

interface EndScreenService {
  /**
   * Position is compared against the playback's load threshold in seconds.
   */
  suspend fun fetchEndScreenRecommendations(
    assetPlayback: AssetPlayback,
    position: Int,
    isUserGeneratedEnd: Boolean,
    playerSessionId: String,
  ): EndScreenRecommendation?
}
