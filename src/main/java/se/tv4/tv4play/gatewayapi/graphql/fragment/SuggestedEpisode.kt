/*
 * Holds a suggested episode's id, optional call-to-action text and a wrapper pairing a start-over
 * flag with the shared Episode fragment.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

public data class SuggestedEpisode(
  public val id: String,
  public val humanCallToAction: String?,
  public val episode: Episode,
) : Fragment.Data {
  public data class Episode(
    public val __typename: String,
    public val isStartOverEnabled: Boolean,
    public val episode: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode,
  )
}
