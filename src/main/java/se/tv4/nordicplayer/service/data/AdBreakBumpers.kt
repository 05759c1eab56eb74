/*
 * Gson-mapped bumper URLs for the start and end of an ad break, plus an optional one after
 * prerolls.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class AdBreakBumpers(
    @SerializedName("start") val adBreakStartBumperUrl: String,
    @SerializedName("end") val adBreakEndBumperUrl: String,
    @SerializedName("prerollEnd") val endOfPrerollsBumperUrl: String?
)
