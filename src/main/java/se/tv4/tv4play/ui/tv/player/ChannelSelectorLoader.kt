/*
 * Suspends until the view model returns channels, then publishes them into Compose state.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.compose.runtime.MutableState

internal suspend fun TvPlayerActivity.loadChannels(state: MutableState<List<LiveChannel>?>) {
    state.value = playerViewModel.getChannels()
}
