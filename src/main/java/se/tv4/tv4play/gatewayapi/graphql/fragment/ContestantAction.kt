package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Used to describe a contestant confirmation/thank you text and visual
 */
data class ContestantAction(
  val headline: String,
  val text: String?,
  val image: Image?,
) : Fragment.Data {
  /**
   * Both the wrapper and its action1x1 may be absent, so callers must check each level before
   * reading the image.
   */
  data class Image(
    val action1x1: Action1x1?,
  )

  data class Action1x1(
    val __typename: String,
    val image: se.tv4.tv4play.gatewayapi.graphql.fragment.Image,
  )
}
