/*
 * Immutable description of a failed video load, keyed by assetId, with every other field optional.
 */
package se.tv4.nordicplayer.video

/**
 * Its message becomes the VideoLoadException message; streamingLocations defaults to an empty
 * list, never null.
 */
data class VideoLoadErrorDetails(
    val assetId: String,
    val errorType: ErrorType? = null,
    val errorCode: String? = null,
    val message: String? = null,
    val title: String? = null,
    val labelText: String? = null,
    val backgroundImageBlurHash: String? = null,
    val backgroundImageUrl: String? = null,
    val color: String? = null,
    val countdown: Long? = null,
    val isLive: Boolean = false,
    val streamingLocations: List<StreamingLocation> = emptyList(),
    val playUrl: String? = null
)
