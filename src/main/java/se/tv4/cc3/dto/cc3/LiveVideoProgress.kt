/*
 * Derives live playback figures from the current position and the seekable window, both in
 * seconds; each millisecond value is rounded to whole seconds first.
 */
package se.tv4.cc3.dto.cc3

import com.google.gson.annotations.SerializedName

import kotlin.math.roundToLong

data class LiveVideoProgress(
    @SerializedName("currentTime")
    val currentTimeS: Double,
    @SerializedName("liveSeekableRange")
    val liveSeekableRange: LiveSeekableRange,
) {
    val durationS
        get() = liveSeekableRange.end - liveSeekableRange.start

    val currentTimeMs
        get() = currentTimeS.roundToLong().times(1000)

    val durationMs
        get() = durationS.roundToLong().times(1000)

    val relativeProgress: Float
        get() = currentTimeS.toFloat() / durationS.toFloat()

    /**
     * For example, a 3600 s window with currentTime 3000.4 s gives 599.6 s, which rounds to 600,
     * so 600000 ms.
     */
    val offsetMs
        get() = (durationS - currentTimeS).roundToLong().times(1000)
}
