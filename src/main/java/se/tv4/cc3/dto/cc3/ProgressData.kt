/*
 * Receiver progress in seconds, parsed by Gson and exposed in milliseconds.
 */
package se.tv4.cc3.dto.cc3

import com.google.gson.annotations.SerializedName
import kotlin.math.roundToLong

internal data class ProgressData(

        @SerializedName("position")
        val positionS: Float,

        @SerializedName("duration")
        val durationS: Float,
) {
    /**
     * Rounds to whole seconds before scaling, so 12.6 s gives 13000 ms.
     */
    val durationMs: Long get() = durationS.roundToLong() * 1_000

    val positionMs: Long get() = positionS.roundToLong() * 1_000
}
