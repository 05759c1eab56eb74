/*
 * Shows the sports tableau as one list of mixed rows: hour dividers, event cards, horizontal
 * panels of events, live and end dividers, an empty row and an expand button. submitState takes a
 * SportsTableauState and submits its visible items, splicing the hidden items in at
 * hiddenItemsIndex when the list is expanded. The expand button's holder flips the adapter-wide
 * expanded flag and adds those items to the current list or removes them. Each item's viewType
 * picks the holder in onCreateViewHolder, and onBindViewHolder casts the item to the type that
 * matches its holder.
 */
package se.tv4.tv4play.ui.mobile.sports.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.sport.SportEventImages
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.sports.model.SportsTableauItem
import se.tv4.tv4play.ui.common.sports.model.SportsTableauState
import se.tv4.tv4play.ui.common.util.capitalize
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgSportsCard
import se.tv4.tv4play.ui.common.widgets.labels.TV4LabelParams
import se.tv4.tv4play.ui.mobile.page.decorators.ContentPagePanelItemMarginDecoration
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellSportsTableauEmptyBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauEndBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauExpandButtonBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauHourBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauLiveBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauPanelBinding

class SportsTableauAdapter(
    private val onSportEventClicked: (SportEvent) -> Unit,
) : ListAdapter<SportsTableauItem, RecyclerView.ViewHolder>(SportsTableauItem.diffCallback) {

    /**
     * The value must be one of 0 to 6, the types that onCreateViewHolder handles; any other value
     * throws there.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * Both insertIndex and extraItems are written by submitState and read by the expand button;
     * before the first state, insertIndex is -1 and the list is empty.
     */
    var insertIndex: Int = -1
    var extraItems: List<SportsTableauItem> = emptyList()

    /**
     * Kept across submitState calls, so a new day's state opens expanded if the user expanded the
     * previous one.
     */
    var expanded = false

    /**
     * Example: with 5 showItems, 3 hiddenItems and an index of 2, the expanded list is shown items
     * 0 and 1, then the 3 hidden ones, then shown items 2 to 4. An index outside 0 to 5 would make
     * addAll throw.
     */
    fun submitState(state: SportsTableauState) {
        extraItems = state.hiddenItems
        insertIndex = state.hiddenItemsIndex
        val visibleItems = state.showItems

        // When nothing is hidden, only the visible items are submitted, whatever the flag says.
        if (expanded && extraItems.isNotEmpty()) {
            val newItems = mutableListOf<SportsTableauItem>()
            newItems.addAll(visibleItems)
            newItems.addAll(insertIndex, extraItems)
            submitList(newItems)
        } else {
            submitList(visibleItems)
        }
    }

    /**
     * Inner, so that it can reach the adapter's expanded flag, insertIndex, extraItems and
     * currentList.
     */
    inner class ExpandButtonViewHolder(val binding: CellSportsTableauExpandButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Sets the button text for the current flag when the holder is created.
            showState()
            binding.expandButton.setOnClickListener {
                binding.expandButton.isActivated = !expanded
                expanded = !expanded
                showState()
                // Show or hide the hidden items at their insert position
                val newItems = currentList.toMutableList()
                // Collapsing removes every row equal to any hidden item; expanding inserts them at
                // the same index that submitState uses.
                if (expanded) newItems.addAll(insertIndex, extraItems) else newItems.removeAll(extraItems)
                submitList(newItems)
                // Asks every visible row to bind again, on top of the diff that submitList starts.
                notifyDataSetChanged()
            }
        }

        // The button's word tells what a tap does: show the earlier events, or hide them again.
        private fun showState() = binding.expandButton.setText(
            if (expanded) R.string.sportsTableau_expandredField_expandedHeader else R.string.sportsTableau_expandredField_collapsedHeader
        )
    }

    class HourDividerViewHolder(val binding: CellSportsTableauHourBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Builds a label line from the league and the round, each capitalized, plus the studio text
     * when isStudio is set; with all three present it reads league, round and studio joined by a
     * middle dot.
     */
    class SportEventViewHolder(val card: Tv4EpgSportsCard, private val onSportEventClicked: (SportEvent) -> Unit) : RecyclerView.ViewHolder(card.bindingRoot) {
        fun bind(sportEventItem: SportsTableauItem.SportEventItem) {
            val sportEvent = sportEventItem.sportEvent
            val isStudio = sportEvent.isStudio
            val tableauCardLabels = mutableListOf<String>().apply {
                sportEvent.league?.let { league -> add(league.capitalize()) }
                sportEvent.round?.let { round -> add(round.capitalize()) }
                if (isStudio) add(itemView.context.getString(R.string.tableau_studio))
            }

            // Set on every bind, so a recycled card reports the event it shows now.
            card.onCardClicked = { onSportEventClicked(sportEventItem.sportEvent) }
            // The cast expects SportEventImages and throws for any other images type. A missing
            // genre or start time is shown as an empty string. The card's time text is the start's
            // clock time (the date is the chosen day's).
            card.bind(
                (sportEvent.images as SportEventImages).main16x9.url,
                sportEvent.genre ?: "",
                sportEvent.playableFrom?.iso?.time?.let(DateTimeUtils::timeOnly) ?: "",
                sportEvent.title,
                sportEvent.isPlayable { DateTimeUtils.gmtCalendar },
                tableauCardLabels.joinToString(" \u00b7 "),

                TV4LabelParams(airtime = "", announcement = "", reOccurring = "", playableFrom = null, playableUntil = null, liveEventEnd = null, daysLeftInService = null),
            )
        }
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class LiveDividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class EndDividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Each panel holder sets up its own horizontal list and inner adapter once, when it is
     * created; later binds only swap that adapter's items.
     */
    class SportsTableauPanelViewHolder(
        val binding: CellSportsTableauPanelBinding,
        onSportEventClicked: (SportEvent) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            val context = binding.root.context
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.panelList.apply {
                this.layoutManager = layoutManager
                adapter = SportsTableauPanelAdapter(onSportEventClicked)
                addItemDecoration(ContentPagePanelItemMarginDecoration())
            }
        }
    }

    /**
     * Event cards are built in code with a stretched size, and every other row is inflated from
     * its layout binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> EmptyViewHolder(CellSportsTableauEmptyBinding.inflate(layoutInflater, parent).root)
            // The live label is switched on here, when the row is created, because
            // onBindViewHolder never touches live rows.
            1 -> CellSportsTableauLiveBinding.inflate(layoutInflater, parent).let { binding -> LiveDividerViewHolder(binding.root).apply { binding.liveLabel.showLive() } }
            2 -> EndDividerViewHolder(CellSportsTableauEndBinding.inflate(layoutInflater, parent).root)
            3 -> ExpandButtonViewHolder(CellSportsTableauExpandButtonBinding.inflate(layoutInflater, parent))
            4 -> HourDividerViewHolder(CellSportsTableauHourBinding.inflate(layoutInflater, parent))
            5 -> SportEventViewHolder(
                Tv4EpgSportsCard(parent.context, attachToParent = false, cardSize = Tv4EpgSportsCard.Tv4EpgSportsCardSize.STRETCH),
                onSportEventClicked,
            )
            6 -> SportsTableauPanelViewHolder(CellSportsTableauPanelBinding.inflate(layoutInflater, parent), onSportEventClicked)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Empty, live, end and expand rows are not handled here, since their content is fixed when
     * they are created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HourDividerViewHolder -> {
                val hourDividerItem = getItem(position) as SportsTableauItem.HourDividerItem
                holder.binding.hourText.apply {
                    text = hourDividerItem.hourLabel
                    // Hours that are already past are drawn at half opacity.
                    alpha = if (hourDividerItem.isPastHour) 0.5f else 1f
                }
            }

            is SportEventViewHolder -> {
                val sportEventItem = getItem(position) as SportsTableauItem.SportEventItem
                holder.bind(sportEventItem)
            }

            is SportsTableauPanelViewHolder -> {
                val sportPanelItem = getItem(position) as SportsTableauItem.SportPanelItem
                // The inner list is reset before new events are submitted, so that a reused panel
                // does not keep the previous panel's events.
                holder.binding.panelList.apply {
                    (adapter as SportsTableauPanelAdapter).submitList(null)
                    (adapter as SportsTableauPanelAdapter).clearItems()
                    (adapter as SportsTableauPanelAdapter).submitList(sportPanelItem.sportEvents.map {
                        // Each event is wrapped as a SportEventItem, the item type the inner
                        // adapter takes.
                        SportsTableauItem.SportEventItem(it)
                    })
                }
            }
        }
    }
}
