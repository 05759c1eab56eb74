/*
 * Carries a channel's id, images and optional upsell offer; each logo pairs its __typename with an
 * Image fragment read from the same JSON object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

public data class BasicChannel(
  public val id: String,
  public val images: Images,
  public val upsell: Upsell?,
) : Fragment.Data {
  public data class Images(
    public val logo: Logo?,
  )

  public data class Logo(
    public val __typename: String,
    public val image: Image,
  )

  public data class Upsell(
    public val tierName: String,
    public val tierId: String,
    public val labelText: String,
  )
}
