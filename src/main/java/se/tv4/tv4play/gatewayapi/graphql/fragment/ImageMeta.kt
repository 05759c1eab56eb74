/*
 * Holds optional image metadata: a nullable background colour entry carrying its typename, and a
 * nullable blur hash string.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ImageMeta(
  val muteBgColor: MuteBgColor?,
  val blurHash: String?,
) : Fragment.Data
{
  data class MuteBgColor(
    val __typename: String,
    val color: Color,
  )
}
