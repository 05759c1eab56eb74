/*
 * Holds a playback fragment result: a required sport event and load threshold, plus an optional
 * position.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SportEventPlayback(
  val __typename: String,
  val progress: Progress?,
  val endScreenLoadThreshold: Int,
  val sportEvent: SportEvent
) : Fragment.Data {
  data class Progress(
    val position: Double
  )
}
