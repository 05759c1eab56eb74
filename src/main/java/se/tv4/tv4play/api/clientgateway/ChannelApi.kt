package se.tv4.tv4play.api.clientgateway

import java.util.Calendar
import java.util.Date

interface ChannelApi {
    suspend fun fetchChannels(): List<ChannelApiModel>

    suspend fun fetchChannel(id: String): ChannelApiModel

    /**
     * Paging through one day's schedule uses limit and offset.
     */
    suspend fun fetchChannelSchedule(
        id: String,
        date: Calendar,
        limit: Int,
        offset: Int,
    ): List<ChannelBroadcastApiModel>

    suspend fun fetchChannelsOnDate(
        id: String,
        date: Date,
    ): List<ChannelBroadcastApiModel>

    suspend fun fetchCurrentChannels(): List<ChannelBroadcastApiModel>
}
