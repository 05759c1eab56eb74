/*
 * Emits the handler's stream info into the collector, or null when there is no handler.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import se.tv4.nordicplayer.player.live.StreamInfoHandler

/**
 * With a null handler, exactly one null is emitted before the call suspends.
 */
@PublishedApi
internal suspend fun FlowCollector<Any?>.castPlayerFlatMapLatest2(value: StreamInfoHandler?) =
    emitAll(value?.streamInfo ?: MutableStateFlow(null))
