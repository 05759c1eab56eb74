/*
 * Holds the PageReference fragment's id, title and images, where images keeps its __typename
 * beside the PageImages fragment data.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

public data class PageReference(
  public val id: String,
  public val title: String,
  public val images: PageReference.Images,
) : Fragment.Data {
  public data class Images(
    public val `__typename`: String,
    public val pageImages: PageImages,
  )
}
