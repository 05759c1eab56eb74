/*
 * Holds one series as returned by a GraphQL fragment through the Apollo runtime. Top-level fields
 * are plain values, while nested wrapper types pair the response's __typename with a further
 * fragment. Nullable properties may be missing from a response.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification

data class Series(
  val id: String,
  val slug: String,
  val title: String,
  val label: Label?,
  val editorialInfoText: String?,
  val genres: List<String>,
  val mediaClassification: MediaClassification,
  val synopsis: Synopsis,
  val numberOfAvailableSeasons: Int,
  val trailers: Trailers?,
  val images: Images,
  val credits: Credits,
  val parentalRating: ParentalRating?,
  val isPollFeatureEnabled: Boolean,
  val cdpPageOverride: CdpPageOverride?,
  val upsell: Upsell?
) : Fragment.Data {
  /**
   * Pairs __typename with the separate Label fragment. The fully qualified type is needed because,
   * inside Series, the name Label means this nested class.
   */
  data class Label(
    val __typename: String,
    val label: se.tv4.tv4play.gatewayapi.graphql.fragment.Label
  )

  data class Synopsis(
    val __typename: String,
    val synopsis: se.tv4.tv4play.gatewayapi.graphql.fragment.Synopsis
  )

  /**
   * Unlike the other nested types, this one has no __typename. mp4 is nullable, so a Trailers
   * object can exist without any mp4 value.
   */
  data class Trailers(
    val mp4: String?
  )

  data class Images(
    val __typename: String,
    val seriesImages: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImages
  )

  data class Credits(
    val __typename: String,
    val seriesCredits: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits
  )

  data class ParentalRating(
    val __typename: String,
    val parentalRating: se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating
  )

  data class CdpPageOverride(
    val id: String
  )

  data class PackageTierLink(
    val tierId: String
  )

  /**
   * When an Upsell is present, its PackageTierLink and that link's tierId are never null.
   */
  data class Upsell(
    val packageTierLink: PackageTierLink,
    val tierName: String,
    val labelText: String
  )
}
