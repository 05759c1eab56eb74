/*
 * Picks savedPosition, else position, else vendorDefinedPosition; null saved with position 5000
 * gives 5000.
 */
package se.tv4.nordicplayer.player.cast

internal fun playbackPositionMs(
    vendorDefinedPosition: Long?,
    savedPosition: Long?,
    position: Long?,
) = when {
    savedPosition != null -> savedPosition
    position != null -> position
    else -> vendorDefinedPosition
}
