/*
 * Holds a video's id, live flag, access flag and duration. The nested Duration pairs the
 * response's __typename with the package-level Duration fragment, which is why that type is
 * written fully qualified.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
public data class Video(
  public val id: String,
  public val isLiveContent: Boolean,
  public val access: Access,
  public val duration: Duration,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  public data class Access(
    public val hasAccess: Boolean,
  )

  @StabilityInferred(parameters = 0)
  public data class Duration(
    public val __typename: String,
    public val duration: se.tv4.tv4play.gatewayapi.graphql.fragment.Duration,
  )
}
