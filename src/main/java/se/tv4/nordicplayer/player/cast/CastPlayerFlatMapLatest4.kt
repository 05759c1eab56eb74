/*
 * Emits the handler's live time into the collector, or null when there is no handler.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import se.tv4.nordicplayer.player.live.StreamInfoHandler

/**
 * The null fallback emits once and then suspends until the collector is cancelled.
 */
@PublishedApi
internal suspend fun FlowCollector<Any?>.castPlayerFlatMapLatest4(value: StreamInfoHandler?) =
    emitAll(value?.liveTime ?: MutableStateFlow(null))
