/*
 * Renders a channel's schedule as a RecyclerView list with three row kinds: programme rows, a
 * placeholder row when there is nothing to show, and a virtual-channel row with a title and
 * description. Callers submit lists of ChannelTableauListItem, and the diff callback decides which
 * rows are kept. getItemViewType turns each item's type into an integer id, onCreateViewHolder
 * inflates the matching binding for that id, and onBindViewHolder fills it. Programme rows pass
 * taps, with the tapped EpgItem, to the callback given at construction.
 */
package se.tv4.tv4play.ui.mobile.channels.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.domain.model.content.channel.EpgVodType
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.channels.ChannelsTableauCallback
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.Tv4ChannelEpgItemBinding
import se.tv4.tv4playtab.databinding.Tv4NoEpgItemBinding
import se.tv4.tv4playtab.databinding.VirtualChannelEpgItemBinding

class ChannelTableauAdapter(
    private val onChannelEpgItemClicked: ChannelsTableauCallback
) : ListAdapter<ChannelTableauAdapter.ChannelTableauListItem, ViewHolder>(diffCallback) {
    /**
     * Each subclass fixes its own itemType in its constructor, so the type tag always matches the
     * subclass; the diff callback and the binder cast on that basis.
     */
    sealed class ChannelTableauListItem(val itemType: ChannelTableauItemType) {
        data class VirtualChannelItem(
            val title: String?,
            val description: String?
        ) : ChannelTableauListItem(ChannelTableauItemType.VIRTUAL_CHANNEL_ITEM)

        data class TableauItem(
            val epgItem: EpgItem,
            val isPlayingNow: Boolean
        ) : ChannelTableauListItem(ChannelTableauItemType.TABLEAU_ITEM)

        data object EmptyTableauItem : ChannelTableauListItem(ChannelTableauItemType.EMPTY_TABLEAU_ITEM)
    }

    /**
     * Keeps the click callback so that each bind can wire the row root to it.
     */
    class ChannelTableauItemViewHolder(val binding: Tv4ChannelEpgItemBinding, val onClick: ChannelsTableauCallback) :
        ViewHolder(binding.root)

    class EmptyTableauItemViewHolder(view: View) : ViewHolder(view)

    class VirtualChannelTableauItemViewHolder(val binding: VirtualChannelEpgItemBinding) :
        ViewHolder(
            binding.root
        )

    /**
     * The id also serves as the RecyclerView view type, so ids must stay distinct for
     * getItemViewType and onCreateViewHolder to agree.
     */
    enum class ChannelTableauItemType(val id: Int) {
        TABLEAU_ITEM(0),
        EMPTY_TABLEAU_ITEM(1),
        VIRTUAL_CHANNEL_ITEM(2)
    }

    private companion object {
        /**
         * ListAdapter runs these checks when a new list is submitted, to decide which rows move,
         * change or are replaced.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ChannelTableauListItem>() {
            // Relies on data class equality, so a TableauItem whose isPlayingNow flips is rebound
            // in place.
            override fun areContentsTheSame(
                oldItem: ChannelTableauListItem,
                newItem: ChannelTableauListItem
            ): Boolean =
                oldItem == newItem

            // Identity is compared only within one item type, so items of different types are
            // never the same row.
            override fun areItemsTheSame(
                oldItem: ChannelTableauListItem,
                newItem: ChannelTableauListItem
            ): Boolean =
                when {
                    oldItem.itemType != newItem.itemType -> false
                    else -> when (oldItem.itemType) {
                        // The casts hold because only TableauItem sets the TABLEAU_ITEM tag. A
                        // programme row keeps its identity while its EpgItem stays equal: the same
                        // programme with isPlayingNow going from false to true counts as the same
                        // row with changed contents.
                        ChannelTableauItemType.TABLEAU_ITEM -> {
                            oldItem as ChannelTableauListItem.TableauItem
                            newItem as ChannelTableauListItem.TableauItem
                            oldItem.epgItem == newItem.epgItem
                        }

                        // EmptyTableauItem is a singleton, so any two placeholders are the same
                        // row.
                        ChannelTableauItemType.EMPTY_TABLEAU_ITEM -> true

                        // A virtual-channel row never matches an earlier one, so each submitted
                        // list replaces it rather than updating it.
                        ChannelTableauItemType.VIRTUAL_CHANNEL_ITEM -> false

                        else -> throw IllegalStateException("Unknown item type: ${oldItem.itemType}")
                    }
                }
        }
    }

    /**
     * Returns the enum id, which onCreateViewHolder maps back to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.itemType.id
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is EmptyTableauItemViewHolder -> Unit

            is ChannelTableauItemViewHolder -> {
                // The cast holds because this holder is only created for the TABLEAU_ITEM view
                // type.
                val item = getItem(position) as ChannelTableauListItem.TableauItem
                holder.binding.apply {
                    titleView.text = item.epgItem.title
                    val startTime = item.epgItem.start
                    val endTime = item.epgItem.end
                    // With no start time the time text is cleared. The time column shows the clock time: formatDate
                    // gave every row of the chosen day the same date.
                    timeView.text = startTime?.time?.let { DateTimeUtils.timeOnly(it) } ?: ""
                    // The badge shows an enabled icon for available VOD and a disabled one for
                    // future VOD, and is hidden otherwise; every branch sets visibility, so a
                    // recycled row keeps no stale badge.
                    when (item.epgItem.getVodType()) {
                        EpgVodType.AVAILABLE -> {
                            imageView.show()
                            imageView.setImageResource(R.drawable.ic_tab_red_on)
                        }
                        EpgVodType.FUTURE -> {
                            imageView.show()
                            imageView.setImageResource(R.drawable.ic_tab_red_disabled)
                        }
                        EpgVodType.UNAVAILABLE -> imageView.hide()
                    }
                    val textColorLight = root.context.resources.getColor(R.color.tv4_text_Light, null)
                    val textColorDark = root.context.resources.getColor(R.color.tv4_text_Dark, null)
                    // Only a row marked as playing now, with both start and end known, gets the
                    // light colours and a progress bar; every other row gets dark colours and a
                    // hidden bar. Both branches set all three colours because holders are reused
                    // between rows.
                    if (startTime == null || endTime == null || !item.isPlayingNow) {
                        timeView.setTextColor(textColorDark)
                        titleView.setTextColor(textColorDark)
                        imageView.setColorFilter(textColorDark)
                        progressIndicator.hide()
                    } else {
                        // The bar's value is computed from start and end at bind time, so it only
                        // advances when the row is rebound.
                        progressIndicator.setProgress(DateTimeUtils.progressPercent(startTime, endTime))
                        progressIndicator.show()
                        timeView.setTextColor(textColorLight)
                        titleView.setTextColor(textColorLight)
                        imageView.setColorFilter(textColorLight)
                    }
                    // Set on every bind so that a recycled holder reports the item it now shows,
                    // not an earlier one.
                    root.setOnClickListener { holder.onClick.invoke(item.epgItem) }
                }
            }

            is VirtualChannelTableauItemViewHolder -> {
                // The cast holds because this holder only exists for the VIRTUAL_CHANNEL_ITEM view
                // type.
                val item = getItem(position) as ChannelTableauListItem.VirtualChannelItem
                holder.binding.apply {
                    titleView.text = item.title
                    channelDescription.show()
                    channelDescription.text = item.description
                }
            }

            else -> throw IllegalArgumentException("Unknown view holder: $holder")
        }
    }

    /**
     * Maps the view type id from getItemViewType to its layout; the placeholder keeps only the
     * inflated root view, since nothing is bound to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when {
            viewType == ChannelTableauItemType.TABLEAU_ITEM.id -> ChannelTableauItemViewHolder(
                Tv4ChannelEpgItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onChannelEpgItemClicked
            )

            viewType == ChannelTableauItemType.EMPTY_TABLEAU_ITEM.id -> EmptyTableauItemViewHolder(
                Tv4NoEpgItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )

            viewType == ChannelTableauItemType.VIRTUAL_CHANNEL_ITEM.id -> {
                VirtualChannelTableauItemViewHolder(
                    VirtualChannelEpgItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
}
