/*
 * Gson reads each field from the JSON key of the same name; start and end bound the live window
 * that LiveVideoProgress measures.
 */
package se.tv4.cc3.dto.cc3

import com.google.gson.annotations.SerializedName

data class LiveSeekableRange(
    @SerializedName("start")
    val start: Double,
    @SerializedName("end")
    val end: Double,
    @SerializedName("isMovingWindow")
    val isMovingWindow: Boolean,
    @SerializedName("isLiveDone")
    val isLiveDone: Boolean,
)
