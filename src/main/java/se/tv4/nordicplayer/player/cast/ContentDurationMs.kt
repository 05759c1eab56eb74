/*
 * Takes the larger of both durations, with null counted as 0; a result of 0 becomes null.
 */
package se.tv4.nordicplayer.player.cast

import kotlin.math.max

internal fun contentDurationMs(duration: Long?, remoteMediaClientDuration: Long?) =
    max(remoteMediaClientDuration ?: 0L, duration ?: 0L).takeIf { it > 0 }
