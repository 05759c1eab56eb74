/*
 * Emits the handler's upcoming ad breaks, or null when there is no handler.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import se.tv4.nordicplayer.player.live.StreamInfoHandler

/**
 * Without a handler the collector gets null, not an empty list.
 */
@PublishedApi
internal suspend fun FlowCollector<Any?>.castPlayerFlatMapLatest5(value: StreamInfoHandler?) =
    emitAll(value?.upcomingAdBreaks ?: MutableStateFlow(null))
