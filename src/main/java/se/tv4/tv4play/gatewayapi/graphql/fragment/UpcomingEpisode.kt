/*
 * Holds decoded data for an episode that is listed before it can be played: plain ids and titles,
 * an optional start time and upsell, and series artwork in which each of the three images pairs a
 * __typename with Image data.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

/**
 * The next episode of a series that is not yet playable, with its season, start time, upsell and
 * the series images shown for it.
 */
@StabilityInferred(parameters = 0)
data class UpcomingEpisode(
  val id: String,
  val title: String,
  val seasonId: String,
  val seasonTitle: String,
  val playableFrom: PlayableFrom?,
  val upsell: Upsell?,
  val seriesImages: SeriesImages,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  data class PlayableFrom(
    val __typename: String,
    val dateTime: DateTime,
  )

  /**
   * tierId sits one level deeper, inside PackageTierLink, while tierName and labelText are direct
   * fields. The upsell itself is nullable.
   */
  @StabilityInferred(parameters = 0)
  data class Upsell(
    val packageTierLink: PackageTierLink,
    val tierName: String,
    val labelText: String,
  )

  @StabilityInferred(parameters = 0)
  data class PackageTierLink(
    val tierId: String,
  )

  /**
   * Only the logo may be absent; both 16x9 variants are required.
   */
  @StabilityInferred(parameters = 0)
  data class SeriesImages(
    val logo: Logo?,
    val main16x9: Main16x9,
    val main16x9Annotated: Main16x9Annotated,
  )

  @StabilityInferred(parameters = 0)
  data class Logo(
    val __typename: String,
    val image: Image,
  )

  @StabilityInferred(parameters = 0)
  data class Main16x9(
    val __typename: String,
    val image: Image,
  )

  @StabilityInferred(parameters = 0)
  data class Main16x9Annotated(
    val __typename: String,
    val image: Image,
  )
}
