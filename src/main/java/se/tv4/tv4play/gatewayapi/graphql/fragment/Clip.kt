/*
 * Holds the Clip fragment's response data as a tree of immutable Kotlin data classes. The
 * description, the playable window and the parent may be absent, while the remaining fields are
 * required. Main16x9 and Duration each pair a __typename with data from another fragment, so
 * nested fragment data is kept whole.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification

data class Clip(
  val id: String,
  val title: String,
  val description: String?,
  val slug: String,
  val images: Images,
  val isPollFeatureEnabled: Boolean,
  val playableFrom: PlayableFrom?,
  val playableUntil: PlayableUntil?,
  val parent: Parent?,
  val mediaClassification: MediaClassification,
  val access: Access,
  val duration: Duration,
  val isLiveContent: Boolean,
): Fragment.Data {
  data class Images(
    val main16x9: Main16x9,
  )

  data class Main16x9(
    val __typename: String,
    val imageWithMeta: ImageWithMeta,
  )

  data class PlayableFrom(
    val __typename: String,
    val dateTime: DateTime,
  )

  data class PlayableUntil(
    val __typename: String,
    val dateTime: DateTime,
  )

  /**
   * Holds one nullable member per possible parent type, so a caller tells a series link from a
   * movie link by checking which one is non-null.
   */
  data class Parent(
    val __typename: String,
    val onClipParentSeriesLink: OnClipParentSeriesLink?,
    val onClipParentMovieLink: OnClipParentMovieLink?,
  )

  data class OnClipParentSeriesLink(
    val id: String,
    val title: String,
  )

  data class OnClipParentMovieLink(
    val id: String,
    val title: String,
  )

  data class Access(
    val hasAccess: Boolean,
  )

  data class Duration(
    val __typename: String,
    val duration: se.tv4.tv4play.gatewayapi.graphql.fragment.Duration,
  )
}
