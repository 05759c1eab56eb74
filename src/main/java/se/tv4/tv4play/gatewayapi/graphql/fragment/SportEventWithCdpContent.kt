package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Holds the SportEventWithCdpContent fragment: an optional progress with percent and timeLeft,
 * plus the nested SportEvent fragment's data.
 */
data class SportEventWithCdpContent(
    val __typename: String,
    val progress: Progress?,
    val sportEvent: SportEvent,
) : Fragment.Data {
  data class Progress(
    val percent: Double,
    val timeLeft: String,
  )
}
