package se.tv4.nordicplayer.player.cast

/**
 * True for non-live or dynamic content; false only for a live stream that is not dynamic.
 */
internal fun canSeek(isLive: Boolean, isDynamic: Boolean) =
    !isLive || isDynamic
