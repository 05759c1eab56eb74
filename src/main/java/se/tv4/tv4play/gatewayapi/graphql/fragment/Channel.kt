/*
 * Holds the channel fields selected by the Channel fragment as immutable data, with nullable
 * properties for the fields a response may leave out.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelType

data class Channel(
  val id: String,
  val title: String,
  val tagline: String?,
  val description: String?,
  val access: Access,
  val upsell: Upsell?,
  val type: ChannelType,
  val images: Images,
  val epg: List<Epg>?,
) : Fragment.Data {
  data class Access(
    val hasAccess: Boolean,
  )

  data class Upsell(
    val tierName: String,
    val tierId: String,
    val labelText: String,
  )

  data class Images(
    val main16x9: Main16x9,
    val logo: Logo?,
  )

  /**
   * Main16x9, Logo and Epg each pair the GraphQL __typename with the nested fragment data read for
   * that object.
   */
  data class Main16x9(
    val __typename: String,
    val imageWithMeta: ImageWithMeta,
  )

  data class Logo(
    val __typename: String,
    val image: Image,
  )

  data class Epg(
    val __typename: String,
    val epgItem: EpgItem,
  )
}
