package se.tv4.cc3.dto.cc3

data class VideoProgress(

    /**
     * The current progress of the video, in milliseconds.
     */
    val progressMs: Long,

    /**
     * The duration of the video, in milliseconds.
     */
    val durationMs: Long,

    /**
     * When `true`, this is the progress of a live video stream.
     */
    val isLiveVideo: Boolean = false,

    /**
     * When `true`, the live video stream is played in a moving window.
     */
    val isMovingWindow: Boolean = false,
) {

    /**
     * How far from the end of the video the progress is, in milliseconds.
     */
    val offsetMs: Long get() = durationMs - progressMs

    /**
     * The progress relative to the duration.
     */
    val relativeProgress: Float get() = progressMs.toFloat() / durationMs
}
