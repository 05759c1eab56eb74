/*
 * Playback counts as live if either the backend or the content reports it as live.
 */
package se.tv4.nordicplayer.player

internal fun combinedIsLive(
    isLiveFromBackend: Boolean,
    isContentLive: Boolean,
): Boolean = isLiveFromBackend || isContentLive
