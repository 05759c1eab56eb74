/*
 * Gson maps the JSON notifications array and realtimeStream object onto these two properties.
 */
package se.tv4.tv4play.api.reno.dtos

import com.google.gson.annotations.SerializedName

data class GetRenoNotificationsResponse(
    @SerializedName("notifications")
    val renoNotifications: List<RenoNotification>,
    @SerializedName("realtimeStream")
    val realtimeStream: RealtimeStream
)
