package se.tv4.tv4play.ui.mobile.channels.adapters

import se.tv4.tv4playtab.R

// Resolves a dimension through the adapter's RecyclerView, 0 while it is not attached
class ChannelSelectorDimenProvider(val adapter: ChannelSelectorAdapter, val index: Int) : () -> Int {
    /**
     * Index 0 gives the collapsed icon size and any other index the expanded size.
     */
    override fun invoke(): Int =
        when (index) {
            // Dimensions come back as floats and are truncated toward zero by toInt.
            0 -> adapter.recyclerView?.context?.resources?.getDimension(R.dimen.channel_icon_collapsed_size)
                ?.toInt() ?: 0
            else -> adapter.recyclerView?.context?.resources?.getDimension(R.dimen.channel_icon_expanded_size)
                ?.toInt() ?: 0
        }
}
