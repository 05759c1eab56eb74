/*
 * A categorized time span in seconds, mapped by Gson from timeBegin and timeEnd.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class MediaBreakpoint(
    @SerializedName("categoryId") val categoryId: Int,
    @SerializedName("timeBegin") val startTimeS: Double,
    @SerializedName("timeEnd") val endTimeS: Double,
)
