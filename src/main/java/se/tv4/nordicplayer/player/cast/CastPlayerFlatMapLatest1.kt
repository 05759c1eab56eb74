/*
 * Emits the handler's live flag into the collector, or false when there is no handler.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import se.tv4.nordicplayer.player.live.StreamInfoHandler

/**
 * The fallback is a state flow, so it emits once and then suspends until cancelled.
 */
@PublishedApi
internal suspend fun FlowCollector<Boolean>.castPlayerFlatMapLatest1(value: StreamInfoHandler?) =
    emitAll(value?.isLive ?: MutableStateFlow(false))
