/*
 * Holds each tracking service's configuration parsed by Gson; every block is nullable, so a
 * missing JSON key leaves that service null.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class TrackingData(
    @SerializedName("videoplaza")
    val pulseTrackingData: PulseTrackingData?,
    @SerializedName("youbora")
    val youboraTrackingData: YouboraTrackingData?,
    @SerializedName("nielsen")
    val nielsenTrackingData: NielsenTrackingData?,
    @SerializedName("linkPulse")
    val kilkayaTrackingData: KilkayaTrackingData?
)
