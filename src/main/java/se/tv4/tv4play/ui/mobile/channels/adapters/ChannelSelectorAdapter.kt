package se.tv4.tv4play.ui.mobile.channels.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4playtab.databinding.CellChannelSelectorItemBinding

/**
 * Horizontal channel picker: one logo per channel; the selected channel is marked and, when it can
 * be played, widened to its expanded size.
 */
class ChannelSelectorAdapter(
    val onChannelClick: (String, Boolean) -> Unit
) : RecyclerView.Adapter<ChannelSelectorAdapter.ChannelItemViewHolder>() {

    sealed class ChannelSelectorItem(val id: String) {
        data class ChannelItem(
            val channelId: String,
            val channelLogo: String,
            val hasTierAccess: Boolean
        ) : ChannelSelectorItem(channelId) {
            var isSelected = false

            // Only a channel the user has access to widens to be played with a second tap
            val isExpandable get() = hasTierAccess
        }
    }

    class ChannelItemViewHolder(val binding: CellChannelSelectorItemBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ChannelSelectorItem>() {
            override fun areItemsTheSame(oldItem: ChannelSelectorItem, newItem: ChannelSelectorItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ChannelSelectorItem, newItem: ChannelSelectorItem) =
                oldItem == newItem && (oldItem as ChannelSelectorItem.ChannelItem).isSelected ==
                    (newItem as ChannelSelectorItem.ChannelItem).isSelected
        }
    }

    val differ = AsyncListDiffer(this, diffCallback)
    val currentList: List<ChannelSelectorItem> get() = differ.currentList

    var selectedChannelId: String? = null
    var recyclerView: RecyclerView? = null
    val collapsedWidth = lazy(ChannelSelectorDimenProvider(this, 0))
    val expandedWidth = lazy(ChannelSelectorDimenProvider(this, 1))

    fun submitList(list: List<ChannelSelectorItem>) {
        selectedChannelId = list.firstOrNull { it is ChannelSelectorItem.ChannelItem && it.isSelected }?.id
        differ.submitList(list)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChannelItemViewHolder(CellChannelSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ChannelItemViewHolder, position: Int) {
        val item = currentList[position] as ChannelSelectorItem.ChannelItem
        holder.binding.apply {
            root.updateLayoutParams {
                width = if (item.isSelected && item.isExpandable) expandedWidth.value else collapsedWidth.value
            }
            itemContent.isSelected = item.isSelected
            ImageRender.loadImage(root.context, channelLogo, item.channelLogo)
            root.setOnClickListener(ChannelSelectorClickListener(this@ChannelSelectorAdapter, item, holder))
        }
    }
}
