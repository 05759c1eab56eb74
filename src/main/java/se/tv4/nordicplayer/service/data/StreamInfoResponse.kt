/*
 * Describes a stream's timing: start time, live edge, duration, whether it has ended, and its ad
 * breaks.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import se.tv4.nordicplayer.service.adapter.EpochTimeAdapter

/**
 * Only startTime and liveEdge go through EpochTimeAdapter; durationMs is read as a plain number,
 * and adBreaks may be null.
 */
data class StreamInfoResponse(
    @SerializedName("startTime")
    @JsonAdapter(EpochTimeAdapter::class)
    val startTimeMsEpoch: Long,

    @SerializedName("liveEdge")
    @JsonAdapter(EpochTimeAdapter::class)
    val liveEdgeTimeMsEpoch: Long,

    @SerializedName("durationMs")
    val durationMs: Long,

    @SerializedName("ended")
    val ended: Boolean,

    @SerializedName("adBreaks")
    val adBreaks: List<StreamInfoAdBreak>?
)
