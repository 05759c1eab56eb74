/*
 * Enumerates seven error cases, from missing or expired assets to stream limits.
 */
package se.tv4.nordicplayer.video

enum class ErrorType {
    ASSET_NOT_FOUND,
    MISSING_SUBSCRIPTION,
    ASSET_EXPIRED,
    PORTABILITY_REQUIRED,
    INVALID_GEO_LOCATION,
    ASSET_PLAYBACK_PROXY_BLOCKED,
    STREAM_LIMIT_REACHED,
}
