/*
 * Lays out one channel's schedule as a RecyclerView list of three kinds of rows: programme
 * entries, day headers and a placeholder for a channel with no schedule. Each row's type carries
 * an integer id. getItemViewType reports that id, onCreateViewHolder maps it back to a layout, and
 * onBindViewHolder fills the matching holder. selectedPosition is shared state that is read only
 * while binding, so changing it shows up only on rows that are bound again. New lists are compared
 * by the companion diff callback, which decides whether rows are moved or rebound.
 */
package se.tv4.tv4play.ui.tv.channels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.domain.model.content.channel.EpgVodType
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.util.capitalize
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ChannelTableauDayHeaderItemBinding
import se.tv4.tv4playtab.databinding.TvChannelTableauEpgItemBinding
import se.tv4.tv4playtab.databinding.TvTableauNoEpgItemBinding

/**
 * ListAdapter diffs each submitted list against the current one with diffCallback before it
 * dispatches updates.
 */
class TvChannelTableauAdapter(val onViewFocused: TableauFocusFinder) :
    ListAdapter<TvChannelTableauAdapter.TvChannelTableauListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Adapter position whose background is marked selected when bound; setting it does not rebind
     * anything by itself.
     */
    var selectedPosition = 0

    inner class ChannelTableauItemViewHolder(val binding: TvChannelTableauEpgItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * Each colour is computed on first access through TvChannelColorSupplier with its own
         * index, then kept for the life of the holder.
         */
        val focusedIndicatorColor = lazy(TvChannelColorSupplier(this, 0))
        val focusedTrackColor = lazy(TvChannelColorSupplier(this, 1))
        val unfocusedIndicatorColor = lazy(TvChannelColorSupplier(this, 2))
        val unfocusedTrackColor = lazy(TvChannelColorSupplier(this, 3))
    }

    inner class DayHeaderViewHolder(val binding: ChannelTableauDayHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * It binds nothing and needs no adapter state, so it is not an inner class.
     */
    class EmptyTableauItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The ids must stay distinct, because onCreateViewHolder turns them back into layouts.
     */
    enum class TvChannelTableauItemType(private val id: Int) {
        TABLEAU_ITEM(0),
        EMPTY_TABLEAU_ITEM(1),
        DAY_HEADER(2);

        fun getId(): Int {
            return id
        }
    }

    /**
     * Each subclass fixes its type, which drives both the view type and the diff.
     */
    sealed class TvChannelTableauListItem(val type: TvChannelTableauItemType) {
        /**
         * Data class equality covers isPlayingNow too, so a row that stops playing fails
         * areContentsTheSame and is rebound.
         */
        data class TableauItem(val epgItem: EpgItem, val isPlayingNow: Boolean) :
            TvChannelTableauListItem(TvChannelTableauItemType.TABLEAU_ITEM)

        /**
         * Any two EmptyTableauItem values are equal whatever type they hold, and the constant
         * hashCode agrees with that.
         */
        class EmptyTableauItem(
            type: TvChannelTableauItemType,
        ) : TvChannelTableauListItem(type) {

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                return other is EmptyTableauItem
            }

            override fun hashCode(): Int {
                return 1037802296
            }

            override fun toString(): String {
                return "EmptyTableauItem"
            }

            companion object {
                @JvmField
                val instance = EmptyTableauItem(TvChannelTableauItemType.EMPTY_TABLEAU_ITEM)
            }
        }

        /**
         * Equal dates give equal headers, but areItemsTheSame never pairs headers.
         */
        data class DayHeaderItem(val date: Date) : TvChannelTableauListItem(TvChannelTableauItemType.DAY_HEADER)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.getId()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChannelTableauItemViewHolder) {
            val item = getItem(position) as TvChannelTableauListItem.TableauItem
            val binding = holder.binding
            binding.titleText.text = item.epgItem.title
            // Holders are recycled, so the text is cleared first; otherwise a missing start would
            // keep the previous row's time.
            binding.startTimeText.text = ""
            item.epgItem.start?.time?.let { start ->
                binding.startTimeText.text = DateTimeUtils.timeOnly(start)
            }
            // The holder's live adapter position; it can differ from the bound position if the list
            // changed before binding.
            val adapterPosition = holder.bindingAdapterPosition
            binding.backgroundView.run {
                // Rows sit in a rounded strip per day. For [Header, A, B, Header, C], A follows a
                // header and gets the left end, and B precedes a header and gets the right end. C
                // is last, since the size 5 equals 4 + 1, and gets the right end. The `||` stops
                // getItem(position + 1) from running past the end. A single row between two
                // headers matches the first test and gets the left end.
                setBackgroundResource(
                    if (adapterPosition > 0 && getItem(holder.bindingAdapterPosition - 1) is TvChannelTableauListItem.DayHeaderItem) {
                        R.drawable.tv_tableau_item_background_left
                    } else if (currentList.size == holder.bindingAdapterPosition + 1 || getItem(holder.bindingAdapterPosition + 1)
                        is TvChannelTableauListItem.DayHeaderItem
                    ) {
                        R.drawable.tv_tableau_item_background_right
                    } else if (holder.bindingAdapterPosition == currentList.size - 1) {
                        R.drawable.tv_tableau_item_background_right
                    } else {
                        R.drawable.tv_tableau_item_background
                    },
                )
            }

            // The selected state comes from selectedPosition as it stands at bind time.
            binding.backgroundView.isSelected = holder.bindingAdapterPosition == selectedPosition

            binding.logoImage.run {
                // All three vod types are handled, so every branch sets the icon state.
                when (item.epgItem.getVodType()) {
                    EpgVodType.AVAILABLE -> {
                        show()
                        setImageResource(R.drawable.ic_filled_channel_catchup)
                    }
                    EpgVodType.FUTURE -> {
                        show()
                        setImageResource(R.drawable.ic_filled_channel_startover)
                    }
                    EpgVodType.UNAVAILABLE -> {
                        // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
                        setVisibility(View.INVISIBLE)
                    }
                }
            }

            binding.progressIndicator.run {
                val start = item.epgItem.start
                val end = item.epgItem.end
                // A bar shows only for a row playing now whose start and end are both known;
                // otherwise it is hidden so a recycled holder drops it.
                if (start != null && end != null && item.isPlayingNow) {
                    setProgress(
                        DateTimeUtils.progressPercent(
                            from = start,
                            to = end,
                        ),
                    )
                    show()
                } else {
                    hide()
                }
            }

            // The listener is replaced on every bind, so it always refers to the item currently in
            // this holder.
            binding.rootLayout.setOnFocusChangeListener(TableauItemFocusListener(this, holder, item))
        } else if (holder is DayHeaderViewHolder) {
            val item = getItem(position) as TvChannelTableauListItem.DayHeaderItem
            val calendar = DateTimeUtils.stockholmCalendar
            // Clones are shifted so that calendar itself still gives today's day for
            // currentDayOfYear.
            val yesterdayCalendar = calendar.clone() as Calendar
            yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1)
            val tomorrowCalendar = calendar.clone() as Calendar
            tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1)
            // Only the day of year is compared, not the year. On 1 January (day 1), yesterday is
            // day 365 or 366 of the previous year. A date exactly one year away gets the same
            // label as today.
            val itemDayOfYear = DateTimeUtils.toCalendar(item.date).get(Calendar.DAY_OF_YEAR)
            val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
            holder.binding.run {
                // Today is tested first, so it wins over any other match.
                when (itemDayOfYear) {
                    currentDayOfYear -> {
                        dayText.text = rootLayout.resources.getString(R.string.home_today).capitalize()
                    }
                    yesterdayCalendar.get(Calendar.DAY_OF_YEAR) -> {
                        dayText.text = rootLayout.resources.getString(R.string.home_yesterday).capitalize()
                    }
                    tomorrowCalendar.get(Calendar.DAY_OF_YEAR) -> {
                        dayText.text = rootLayout.resources.getString(R.string.home_tomorrow).capitalize()
                    }
                    else -> {
                        // Other dates use the formatted date, capitalized and stripped of trailing
                        // periods.
                        dayText.text = DateTimeUtils.formatDate(item.date).capitalize().trimEnd('.')
                    }
                }
            }
        } else if (holder is EmptyTableauItemViewHolder) {
            // Nothing to bind.
        } else {
            // Any other holder type means onCreateViewHolder and this method disagree.
            throw java.lang.IllegalArgumentException("Unknown view holder: $holder")
        }
    }

    /**
     * Layouts are inflated without attaching, because RecyclerView adds the views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TvChannelTableauItemType.TABLEAU_ITEM.getId()) {
            val epgBinding = TvChannelTableauEpgItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ChannelTableauItemViewHolder(
                epgBinding,
            )
        } else if (viewType == TvChannelTableauItemType.DAY_HEADER.getId()) {
            val dayHeaderBinding =
                ChannelTableauDayHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DayHeaderViewHolder(dayHeaderBinding)
        } else if (viewType == TvChannelTableauItemType.EMPTY_TABLEAU_ITEM.getId()) {
            val emptyBinding =
                TvTableauNoEpgItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EmptyTableauItemViewHolder(emptyBinding.rootLayout)
        } else {
            throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<TvChannelTableauListItem>() {

            override fun areItemsTheSame(
                oldItem: TvChannelTableauListItem,
                newItem: TvChannelTableauListItem,
            ): Boolean {
                // Programme rows match when both are programme rows with equal epgItem; the type
                // check runs first, so the cast on newItem is reached only for a programme row.
                // Headers never match, so a header is always removed and inserted again. Any empty
                // item matches another empty item.
                return when (oldItem.type) {
                    TvChannelTableauItemType.TABLEAU_ITEM -> {
                        oldItem.type == newItem.type &&
                            (oldItem as TvChannelTableauListItem.TableauItem).epgItem ==
                            (newItem as TvChannelTableauListItem.TableauItem).epgItem
                    }
                    TvChannelTableauItemType.DAY_HEADER -> {
                        false
                    }
                    TvChannelTableauItemType.EMPTY_TABLEAU_ITEM -> {
                        oldItem.type == newItem.type
                    }
                }
            }

            override fun areContentsTheSame(
                oldItem: TvChannelTableauListItem,
                newItem: TvChannelTableauListItem,
            ): Boolean {
                // This relies on the equals of each subclass, which means data class fields for
                // programmes and headers.
                return oldItem == newItem
            }
        }
    }
}
