/*
 * Declares suspending channel lookups: tableau channel lists, single basic or tableau channels,
 * the full channel list, and a channel's EPG schedule over a span of days.
 */
package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.channel.BasicChannel
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.channel.EpgItem
import java.util.Calendar
import java.util.Date

interface ChannelApi {
    /**
     * Returns a nullable list, unlike getChannels, whose return type is non-null.
     */
    suspend fun getTableauChannels(): List<BasicChannel>?

    /**
     * The schedule runs from daysBefore days before to daysAfter days after the given day.
     */
    suspend fun getEpgPeriodForChannel(
        channelId: String,
        calendar: Calendar,
        daysBefore: Int,
        daysAfter: Int,
    ): List<EpgItem>

    suspend fun getBasicChannel(channelId: String): BasicChannel?

    suspend fun getTableauChannel(
        channelId: String,
        date: Date,
    ): Channel?

    suspend fun getChannels(): List<Channel>
}
