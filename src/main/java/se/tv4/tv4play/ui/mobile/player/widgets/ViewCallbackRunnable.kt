package se.tv4.tv4play.ui.mobile.player.widgets

import android.view.View
import se.tv4.tv4play.ui.mobile.page.adapter.ChannelPanelItemsAdapter

/**
 * Runs once a list submitted to [view] has been committed; [id] selects what runs. Case 0 brings
 * the active channel of a channel selector into view.
 */
class ViewCallbackRunnable(val view: View, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            else -> {
                val channelSelector = view as ChannelSelectorView
                val index = channelSelector.adapter?.currentList
                    ?.indexOfFirst { it is ChannelPanelItemsAdapter.ChannelPanelItem.ChannelItem && it.active } ?: -1
                if (index >= 0) {
                    channelSelector.binding.channels.scrollToPosition(index)
                }
            }
        }
    }
}
