/*
 * Gives the start and end of one ad break inside a stream-info response.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import se.tv4.nordicplayer.service.adapter.EpochTimeAdapter

/**
 * Both times are read through EpochTimeAdapter, not through Gson's default handling of Long
 * values.
 */
data class StreamInfoAdBreak(
    @SerializedName("adStart")
    @JsonAdapter(EpochTimeAdapter::class)
    val adStartTimeMsEpoch: Long,

    @SerializedName("adEnd")
    @JsonAdapter(EpochTimeAdapter::class)
    val adEndTimeMsEpoch: Long
)
