/*
 * Playback failure whose message joins category and message, so "io" and "failed" give "io:
 * failed", and nulls appear as "null".
 */
package se.tv4.nordicplayer.state

class PlaybackException(
    message: String?,
    cause: Throwable? = null,
    val category: String?,
    val metadata: Map<String, Any?> = emptyMap(),
) : Exception(category + ": " + message, cause) {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
