/*
 * Signals that a license refresh was attempted before any asset ID was set.
 */
package se.tv4.nordicplayer.drm

class VideoNotStartedForDrmException(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
