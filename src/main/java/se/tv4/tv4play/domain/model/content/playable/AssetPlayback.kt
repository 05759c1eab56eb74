/*
 * Pairs a playable asset with its resume position in milliseconds and an optional end-screen
 * threshold in seconds.
 */
package se.tv4.tv4play.domain.model.content.playable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class AssetPlayback(val playableAsset: PlayableAsset, val videoProgressMs: Long, val endScreenLoadThresholdInSeconds: Int?)
