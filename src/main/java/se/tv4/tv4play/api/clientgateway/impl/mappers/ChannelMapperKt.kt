/*
 * Converts GraphQL channel and EPG fragments from the client gateway into domain channel models.
 * toChannel builds the full channel, delegating its type to toChannelType and each schedule entry
 * to toEpgItem. toBasicChannel produces a lighter variant that carries only id, logo and tier
 * data. Nested images, media and timestamps are handed to extension mappers such as toImageImpl
 * and toImageWithMeta, and to DateTimeUtils.parseDateTime.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.channel.BasicChannel
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.channel.ChannelType
import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.domain.model.content.channel.EpgItemType
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannel as BasicChannelFragment
import se.tv4.tv4play.gatewayapi.graphql.fragment.Channel as ChannelFragment
import se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem as EpgItemFragment
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelType as GqlChannelType
import se.tv4.tv4play.gatewayapi.graphql.type.EpgItemType as GqlEpgItemType

/**
 * The channel has tier access only when the upsell built from the gateway fields has no content;
 * a missing upsell yields an empty tier name.
 */
fun toBasicChannel(dto: BasicChannelFragment): BasicChannel =
    BasicChannel(
        id = dto.id,
        logo = dto.images.logo?.image?.toImageImpl(),
        tierName = dto.upsell?.tierName ?: "",
        hasTierAccess = !Upsell(
            tierId = dto.upsell?.tierId,
            tierName = dto.upsell?.tierName,
            labelText = dto.upsell?.labelText
        ).hasContent()
    )

/**
 * A channel with no EPG list gets an empty list rather than null. The upsell is rebuilt from three
 * optional gateway fields, and each of them is null when the upsell object is absent.
 */
fun toChannel(dto: ChannelFragment): Channel =
    Channel(
        id = dto.id,
        title = dto.title,
        description = dto.description,
        tagline = dto.tagline,
        type = toChannelType(dto.type),
        hasAccess = dto.access.hasAccess,
        logo = dto.images.logo?.image?.toImageImpl(),
        banner = dto.images.main16x9.imageWithMeta.toImageWithMeta(),
        epgItems = dto.epg?.map { epg ->
            toEpgItem(epg.epgItem)
        } ?: emptyList(),
        upsell = toUpsell(
            dto.upsell?.tierId,
            dto.upsell?.tierName,
            dto.upsell?.labelText
        )
    )

/**
 * The when is exhaustive over the generated enum, so a new gateway constant stops compilation
 * until it is mapped here. UNKNOWN__ is the value the GraphQL client uses for server values it
 * does not recognise.
 */
fun toChannelType(dto: GqlChannelType): ChannelType {
    return when (dto) {
        GqlChannelType.STANDARD -> ChannelType.STANDARD
        GqlChannelType.VIRTUAL -> ChannelType.VIRTUAL
        GqlChannelType.UNKNOWN__ -> ChannelType.UNKNOWN
    }
}

/**
 * Start and end are parsed from gateway strings and may be null if parsing fails. A missing brief
 * synopsis becomes an empty string, while the other synopsis texts stay nullable.
 */
fun toEpgItem(dto: EpgItemFragment): EpgItem {
    return EpgItem(
        title = dto.title,
        synopsis = Synopsis(
            brief = dto.synopsis.epgSynopsis.brief ?: "",
            medium = dto.synopsis.epgSynopsis.medium,
            long = dto.synopsis.epgSynopsis.longText,
            short = dto.synopsis.epgSynopsis.shortText,
            extended = dto.synopsis.epgSynopsis.extended
        ),
        start = DateTimeUtils.parseDateTime(dto.start),
        end = DateTimeUtils.parseDateTime(dto.end),
        type = when (dto.type) {
            GqlEpgItemType.LIVE -> EpgItemType.LIVE
            GqlEpgItemType.RECORDED -> EpgItemType.RECORDED
            GqlEpgItemType.UNKNOWN__ -> EpgItemType.UNKNOWN
        },
        banner = dto.images.main16x9.image.toImageImpl(),
        media = dto.media?.let { media ->
            if (media.onEpgItemSportEventReference?.sportEvent?.sportEvent != null) {
                media.onEpgItemSportEventReference.sportEvent.sportEvent.toSportEventImpl()
            } else if (media.onEpgItemEpisodeReference?.episode?.episode != null) {
                media.onEpgItemEpisodeReference.episode.episode.toEpisode()
            } else if (media.onEpgItemMovieReference?.movie?.movie != null) {
                media.onEpgItemMovieReference.movie.movie.toMovieImpl()
            } else {
                null
            }
        }
    )
}
