/*
 * Fetches channel data from a GraphQL gateway through the injected Apollo client and maps the
 * generated query models into domain channel and EPG types. Every method builds one query,
 * executes it, turns an ApolloException into the exception from toRemoteApiException, then unwraps
 * the data with getDataOrThrow. Methods with nullable returns walk optional fields and yield null
 * when any step is absent. The class keeps no state beyond the client, so calls can be made in any
 * order.
 */
package se.tv4.tv4play.api.clientgateway.impl

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import se.tv4.tv4play.api.clientgateway.ChannelApi
import se.tv4.tv4play.api.clientgateway.impl.mappers.toBasicChannel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toChannel
import se.tv4.tv4play.api.clientgateway.impl.mappers.toChannelType
import se.tv4.tv4play.api.clientgateway.impl.mappers.toEpgItem
import se.tv4.tv4play.api.clientgateway.impl.mappers.toImageImpl
import se.tv4.tv4play.api.clientgateway.impl.mappers.toImageWithMeta
import se.tv4.tv4play.api.clientgateway.impl.mappers.toUpsell
import se.tv4.tv4play.api.util.getDataOrThrow
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.channel.BasicChannel
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.gatewayapi.graphql.BasicChannelQuery
import se.tv4.tv4play.gatewayapi.graphql.ChannelQuery
import se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery
import se.tv4.tv4play.gatewayapi.graphql.EpgForDatePeriodQuery
import se.tv4.tv4play.gatewayapi.graphql.TableauChannelsQuery
import java.util.Calendar
import java.util.Date

internal class ChannelApiImpl(
    val apolloClient: ApolloClient,
) : ChannelApi {
    override suspend fun getTableauChannels(): List<BasicChannel>? {
        val response =
            try {
                apolloClient.query(TableauChannelsQuery()).execute()
            } catch (e: ApolloException) {
                throw e.toRemoteApiException()
            }

        // Uses only the first panel whose __typename is "ChannelPanel" and skips null panel
        // entries; with no such panel, or a missing page, content, panel body or item list, the
        // result is null rather than an empty list.
        return response.getDataOrThrow().page?.content?.panels
            ?.firstOrNull { it?.__typename == "ChannelPanel" }
            ?.onChannelPanel
            ?.content
            ?.items
            ?.map { toBasicChannel(it.channel.basicChannel) }
    }

    override suspend fun getEpgPeriodForChannel(
        channelId: String,
        calendar: Calendar,
        daysBefore: Int,
        daysAfter: Int,
    ): List<EpgItem> {
        // The calendar is cloned before add because add mutates in place; without the clone the
        // caller's calendar would shift, and end would be computed from the already moved start.
        // For example, at noon on the 10th with daysBefore 2 and daysAfter 3, start is noon on the
        // 8th and end is noon on the 13th, and add carries over month boundaries.
        val start =
            calendar.clone().let {
                (it as Calendar).apply { add(Calendar.DATE, -daysBefore) }
            }
        val end =
            calendar.clone().let {
                (it as Calendar).apply { add(Calendar.DATE, daysAfter) }
            }

        val response =
            try {
                // The bounds go to the query as epoch milliseconds, read from the Date that
                // Calendar.time returns.
                apolloClient
                    .query(
                        EpgForDatePeriodQuery(
                            channelId = channelId,
                            from = start.time.time,
                            to = end.time.time,
                        ),
                    ).execute()
            } catch (e: ApolloException) {
                throw e.toRemoteApiException()
            }

        return response.getDataOrThrow().epg.map { toEpgItem(it.epgItem) }
    }

    override suspend fun getBasicChannel(channelId: String): BasicChannel? {
        val response =
            try {
                apolloClient
                    .query(BasicChannelQuery(channelId = channelId))
                    .execute()
            } catch (e: ApolloException) {
                throw e.toRemoteApiException()
            }

        // Returns null both when no channel is found and when the result is not of the Channel
        // type, since onChannel is then null.
        return response.getDataOrThrow().channel?.onChannel?.basicChannel?.let { toBasicChannel(it) }
    }

    override suspend fun getTableauChannel(
        channelId: String,
        date: Date,
    ): Channel? {
        val response =
            try {
                apolloClient
                    .query(
                        ChannelQuery(
                            channelId = channelId,
                            date = date.time,
                        ),
                    ).execute()
            } catch (e: ApolloException) {
                throw e.toRemoteApiException()
            }

        // A missing fullDayEpgChannel gives null, a missing EPG list becomes an empty list, and a
        // missing logo leaves logo null, while the 16:9 main image is read without a null check.
        return response
            .getDataOrThrow()
            .channel
            ?.fullDayEpgChannel
            ?.let { channel ->
                Channel(
                    id = channel.id,
                    title = channel.title,
                    tagline = channel.tagline,
                    description = channel.description,
                    type = toChannelType(channel.type),
                    hasAccess = channel.access.hasAccess,
                    logo = channel.images.logo?.image?.toImageImpl(),
                    banner = channel.images.main16x9.imageWithMeta.toImageWithMeta(),
                    epgItems = channel.epg?.map { toEpgItem(it.epgItem) } ?: emptyList(),
                    upsell =
                        channel.upsell.run {
                            // When the channel has no upsell, toUpsell is still called, with all
                            // three arguments null.
                            toUpsell(
                                tierName = this?.tierName,
                                tierId = this?.tierId,
                                labelText = this?.labelText,
                            )
                        },
                )
            }
    }

    override suspend fun getChannels(): List<Channel> {
        val response =
            try {
                apolloClient.query(ChannelsQuery()).execute()
            } catch (e: ApolloException) {
                throw e.toRemoteApiException()
            }

        // Unlike the other lookups, this maps every entry with no null handling.
        return response.getDataOrThrow().channels.map { toChannel(it.channel) }
    }
}
