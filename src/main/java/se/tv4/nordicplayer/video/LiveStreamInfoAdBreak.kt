/*
 * Holds an ad break's start and end in stream time and, optionally, in epoch time.
 */
package se.tv4.nordicplayer.video

data class LiveStreamInfoAdBreak(
    val adStartTimeMsEpoch: Long?,
    val adStartTimeMsStream: Long,
    val adEndTimeMsEpoch: Long?,
    val adEndTimeMsStream: Long,
) {
    /**
     * Epoch times are used only when both ends are set, so start and end come from the same clock.
     */
    val adDurationMs =
        if (adStartTimeMsEpoch != null && adEndTimeMsEpoch != null) {
            adEndTimeMsEpoch - adStartTimeMsEpoch
        } else {
            adEndTimeMsStream - adStartTimeMsStream
        }
    val startTimeMs = adStartTimeMsEpoch ?: adStartTimeMsStream
}
