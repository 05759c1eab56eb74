package se.tv4.nordicplayer.player.cast

/**
 * True if either flag is set; false only when both are false.
 */
internal fun canSeek(isLive: Boolean, isDynamic: Boolean) =
    isLive || isDynamic
