/*
 * Immutable Apollo fragment data for one channel, holding its texts, access flag, optional upsell
 * tier, type, images and an optional epg list, with each nested object given its own data class.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelType

data class FullDayEpgChannel(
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
    /**
     * The __typename here, in Epg and in Main16x9 holds the GraphQL type name returned for that
     * object.
     */
    data class Logo(
        val __typename: String,
        val image: Image,
    )

    data class Upsell(
        val tierName: String,
        val tierId: String,
        val labelText: String,
    )

    data class Access(
        val hasAccess: Boolean,
    )

    data class Epg(
        val __typename: String,
        val epgItem: EpgItem,
    )

    data class Images(
        val main16x9: Main16x9,
        val logo: Logo?,
    )

    data class Main16x9(
        val __typename: String,
        val imageWithMeta: ImageWithMeta,
    )
}
