/*
 * Holds the ImageWithMeta fragment: its typename, an optional Meta carrying ImageMeta, and the
 * Image fragment read from the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
public data class ImageWithMeta(
  public val __typename: String,
  public val meta: Meta?,
  public val image: Image,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  public data class Meta(
    public val __typename: String,
    public val imageMeta: ImageMeta,
  )
}
