/*
 * Maps each list emission to true when the list has elements; repeated equal results still emit.
 */
package se.tv4.tv4play.ui.tv.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

internal fun nonEmptyFlow(source: StateFlow<List<Any?>>): Flow<Boolean> = source.map { !it.isEmpty() }
