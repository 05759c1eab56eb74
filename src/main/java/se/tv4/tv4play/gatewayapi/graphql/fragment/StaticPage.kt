/*
 * Holds a StaticPage fragment. id, title and type are required, while images and its 4x3 image,
 * which carries ImageWithMeta data, may be null.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.StaticPageType

data class StaticPage(
  val id: String,
  val title: String,
  val type: StaticPageType,
  val images: Images?,
) : Fragment.Data {
  data class Images(
    val image4x3: Image4x3?,
  )

  data class Image4x3(
    val __typename: String,
    val imageWithMeta: ImageWithMeta,
  )
}
