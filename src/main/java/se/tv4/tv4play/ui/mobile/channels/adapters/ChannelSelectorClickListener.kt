/*
 * Handles a tap on a channel row: a repeat tap on the selected expandable channel only reports the
 * click, while any other tap collapses the previous row, moves the adapter's selection here,
 * expands this row if it can expand, then reports the click.
 */
package se.tv4.tv4play.ui.mobile.channels.adapters

import android.view.View
import se.tv4.tv4play.ui.common.util.ResizeWidthAnimation

class ChannelSelectorClickListener(
    private val adapter: ChannelSelectorAdapter,
    private val item: ChannelSelectorAdapter.ChannelSelectorItem.ChannelItem,
    private val holder: ChannelSelectorAdapter.ChannelItemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val channelId = item.id
        // The second callback argument is true only on this path, where the tapped channel is
        // already selected and can expand.
        if (adapter.selectedChannelId == channelId && item.isExpandable) {
            adapter.onChannelClick.invoke(channelId, true)
        } else {

            val selectedIndex = adapter.differ.currentList.indexOfFirst { item ->
                item is ChannelSelectorAdapter.ChannelSelectorItem.ChannelItem && item.id == adapter.selectedChannelId
            }
            // The list index serves as the adapter position, and the holder is null when that row
            // is not currently laid out, so no collapse animation runs for it.
            if (selectedIndex != -1) {
                val selectedHolder =
                    adapter.recyclerView?.findViewHolderForAdapterPosition(selectedIndex) as? ChannelSelectorAdapter.ChannelItemViewHolder
                selectedHolder?.let {
                    val widthAnimation = ResizeWidthAnimation(
                        it.binding.root,
                        adapter.collapsedWidth.value
                    )
                    widthAnimation.duration = 100L
                    it.binding.root.startAnimation(widthAnimation)
                    it.binding.itemContent.isSelected = false
                }
            }

            // The selection id is updated before the loop, so each channel item's isSelected flag
            // is set against the new id.
            adapter.selectedChannelId = channelId

            adapter.differ.currentList.forEach {
                if (it is ChannelSelectorAdapter.ChannelSelectorItem.ChannelItem) {
                    it.isSelected = it.id == channelId
                }
            }
            holder.itemView.isSelected = true

            if (item.isExpandable) {
                // A last entry that is not a channel item casts to null, so isLastItem is false
                // for it.
                val isLastItem =
                    channelId == (adapter.differ.currentList.last() as? ChannelSelectorAdapter.ChannelSelectorItem.ChannelItem)?.id
                val animation = ResizeWidthAnimation(
                    holder.binding.root,
                    adapter.expandedWidth.value
                )
                animation.setAnimationListener(
                    ExpandItemAnimationListener(
                        isLastItem,
                        adapter
                    )
                )
                animation.duration = 100L
                holder.binding.root.startAnimation(animation)
            }
            adapter.onChannelClick.invoke(channelId, false)
        }
    }
}
