/*
 * Holds a series' page images: a required 2x3 poster and two optional logos.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SeriesCdpImages(
  val poster2x3: Poster2x3,
  val logo: Logo?,
  val brandLogo: BrandLogo?
) : Fragment.Data {
  data class Poster2x3(
    val __typename: String,
    val imageWithMeta: ImageWithMeta
  )

  /**
   * Logo and BrandLogo wrap Image, while Poster2x3 wraps ImageWithMeta.
   */
  data class Logo(
    val __typename: String,
    val image: Image
  )

  data class BrandLogo(
    val __typename: String,
    val image: Image
  )
}
