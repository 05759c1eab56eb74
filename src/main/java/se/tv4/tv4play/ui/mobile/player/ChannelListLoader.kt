/*
 * Fragment extension that replaces a Compose state's channel list with the view model's result.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.MutableState
import se.tv4.tv4play.domain.model.content.channel.Channel

/**
 * Load the channel list.
 */
private suspend fun FullScreenPlayerFragment.loadChannels(channels: MutableState<List<Channel>>) {
    channels.value = playerViewModel.getChannels()
}
