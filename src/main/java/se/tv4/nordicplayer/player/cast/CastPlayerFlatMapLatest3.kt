/*
 * Emits the player's live flow only for the LIVE variant, and null otherwise.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import se.tv4.nordicplayer.video.LiveStreamVariant

/**
 * START, ORIGIN or a null variant each emit one null and never read the player's flow.
 */
@PublishedApi
internal suspend fun FlowCollector<Any?>.castPlayerFlatMapLatest3(
    value: LiveStreamVariant?,
    player: CastPlayer
) = emitAll(if (value == LiveStreamVariant.LIVE) player.liveFlow else MutableStateFlow(null))
