/*
 * Maps each video to whether it can be cast, and gives false when there is no video.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import se.tv4.nordicplayer.video.PlayVideo

fun Flow<PlayVideo?>.map(): Flow<Boolean> = map { it != null && it.isCastable }
