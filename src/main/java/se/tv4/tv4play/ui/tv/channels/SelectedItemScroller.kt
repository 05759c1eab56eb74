/*
 * Runnable that, when run, marks the channel row at the activity's channelScrollIndex as selected,
 * if that row's view holder is attached, and shows EPG info when that list item is a TableauItem.
 */
package se.tv4.tv4play.ui.tv.channels


class SelectedItemScroller(private val activity: TvChannelTableauActivity) : Runnable {
    override fun run() {
        val channelsRecycler = activity.binding.channelsRecycler
        val holder = channelsRecycler.findViewHolderForAdapterPosition(activity.channelScrollIndex)
                holder?.itemView?.setSelected(true)

        val adapter = activity.channelTableauAdapter
        val item = adapter.currentList[activity.channelScrollIndex]
        val selectedEpgItem =
            (item as? TvChannelTableauAdapter.TvChannelTableauListItem.TableauItem)?.epgItem
        selectedEpgItem?.run { activity.showEpgInfo(this) }
    }
}
