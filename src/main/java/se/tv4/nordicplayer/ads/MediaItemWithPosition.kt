/*
 * What loadAds returns: the item to play and an optional start position.
 */
package se.tv4.nordicplayer.ads

import androidx.media3.common.MediaItem

data class MediaItemWithPosition(
    val mediaItem: MediaItem,
    val overrideStartPositionMs: Long?,
)
