package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

/**
 * Episode playback data: optional resume progress, an end-screen threshold, and the episode
 * fragment's fields.
 */
@StabilityInferred(parameters = 0)
data class EpisodePlayback(
  val __typename: String,
  val progress: Progress?,
  val endScreenLoadThreshold: Int,
  val episode: Episode,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  data class Progress(
    val position: Double,
  )
}
