/*
 * Drives the TV sports schedule list, where each item's viewType picks one of seven holder kinds.
 * Panel holders nest a SportsTableauGridAdapter of event cards, fed from the panel's event list.
 * Expand state lives in isExpanded, hiddenItems and selectedDateIndex, and the expand button
 * holder reads and changes these fields. Toggling the button rebuilds currentList by inserting or
 * removing hiddenItems and resubmits it. Date clicks reach the SportsTableauObserver through a
 * DatesAdapter, while card clicks and focus changes go to the constructor callbacks.
 */
package se.tv4.tv4play.ui.tv.sports.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.nordicplayer.ui.ResourceHelpers
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.sports.model.SportsTableauItem
import se.tv4.tv4play.ui.common.tableau.adapters.DatesAdapter
import se.tv4.tv4play.ui.common.util.capitalize
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgSportsCard
import se.tv4.tv4play.ui.tv.sports.SportsTableauObserver
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellSportsTableauDatesFilterBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauEmptyBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauEndBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauExpandButtonBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauHourBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauLiveBinding
import se.tv4.tv4playtab.databinding.CellSportsTableauPanelBinding

/**
 * TvSportsTableauAdapter is the main adapter for the whole list of sport panels.
 *
 * This is the first level of adapter in the nested adapter structure.
 * It can present a date filter list, hour divider, panel items .. and
 * a [RecyclerView] on each [SportsTableauPanelViewHolder] presenting a specific [SportsTableauGridAdapter].
 *
 */
class TvSportsTableauAdapter(
    private val sportEventClickListener: (SportEvent) -> Unit,
    private val dateClickListener: SportsTableauObserver,
    private val viewFocusListener: (View) -> Unit
) : ListAdapter<SportsTableauItem, RecyclerView.ViewHolder>(SportsTableauItem.diffCallback) {

    /**
     * Shared by every ExpandButtonViewHolder: the click handler flips it, and each new holder
     * reads it in init to show the matching label and icon.
     */
    var isExpanded: Boolean = false
    /**
     * Passed to each DatesAdapter, and also used as the position the dates list first scrolls to.
     */
    private val spanCount = 7
    private val maxVisibleDates = 10
    /**
     * Items kept out of the list while collapsed; the expand button inserts them on expand and
     * removes every equal element on collapse.
     */
    var hiddenItems: List<SportsTableauItem> = emptyList()
    /**
     * Insertion index for hiddenItems on expand; MutableList.addAll needs it to be between 0 and
     * the current list size at that moment, or it throws.
     */
    var selectedDateIndex: Int = -1

    /**
     * The item's viewType must be one of the cases in onCreateViewHolder, or creation throws
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    /**
     * Each holder is built once per view type, and its listeners and the live label are set here
     * rather than in onBindViewHolder, so they persist as the holder is recycled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = CellSportsTableauEmptyBinding.inflate(
                    inflater,
                    parent
                )
                EmptyViewHolder(binding.root)
            }

            4 -> {
                val binding = CellSportsTableauHourBinding.inflate(
                    inflater,
                    parent
                )
                HourDividerViewHolder(
                    binding
                )
            }

            3 -> {
                val binding = CellSportsTableauExpandButtonBinding.inflate(
                    inflater,
                    parent
                )

                ExpandButtonViewHolder(
                    binding,
                    viewFocusListener
                )
            }

            6 -> {
                val binding = CellSportsTableauPanelBinding.inflate(
                    inflater,
                    parent
                )
                SportsTableauPanelViewHolder(
                    binding,
                    sportEventClickListener,
                    viewFocusListener
                )
            }

            1 -> {
                val binding = CellSportsTableauLiveBinding.inflate(
                    inflater,
                    parent
                )
                // The live label is switched on once at creation; no bind step touches it later.
                LiveDividerViewHolder(binding.root).also {
                    binding.liveLabel.showLive()
                }
            }

            7 -> {
                val binding = CellSportsTableauDatesFilterBinding.inflate(
                    inflater,
                    parent, false
                )
                DatesFilterViewHolder(
                    binding,
                    dateClickListener,
                    viewFocusListener,
                    spanCount,
                    maxVisibleDates
                )
            }

            2 -> {
                val binding = CellSportsTableauEndBinding.inflate(
                    inflater,
                    parent
                )
                EndDividerViewHolder(binding.root)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * The item at position must be the subclass each branch casts to, or a ClassCastException
     * follows; holders not listed here (live, end, empty, expand, dates) keep what they got at
     * creation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HourDividerViewHolder -> {
                val item = getItem(position) as SportsTableauItem.HourDividerItem
                holder.hourBinding.hourText.apply {
                    text = item.hourLabel
                    // When isPastHour is true the label draws at 0.5 alpha, otherwise fully
                    // opaque.
                    val hourDividerItemAlpha: Float = if (item.isPastHour) 0.5f else 1.0f
                    alpha = hourDividerItemAlpha
                }
            }

            is SportEventViewHolder -> {
                val item = getItem(position) as SportsTableauItem.SportEventItem
                holder.bind(item)
            }

            is SportsTableauPanelViewHolder -> {
                // Events are wrapped as SportEventItem because the grid adapter casts every item
                // to that type when binding.
                val item = getItem(position) as SportsTableauItem.SportPanelItem
                holder.panelBinding.apply {
                    // Clear the previous panel's events before submitting the new ones
                    (panelList.adapter as SportsTableauGridAdapter).submitList(
                        null
                    )
                    (panelList.adapter as SportsTableauGridAdapter).notifyDataSetChanged()
                    (panelList.adapter as SportsTableauGridAdapter).submitList(
                        item.sportEvents.map { SportsTableauItem.SportEventItem(it) }
                    )
                }
            }
        }
    }


    /**
     * Binds one event card and is the holder SportsTableauGridAdapter creates for its cards; its
     * itemView is the card's bindingRoot.
     */
    class SportEventViewHolder(
        private val card: Tv4EpgSportsCard,
        private val sportEventClickListener: (SportEvent) -> Unit,
        onViewFocused: (View) -> Unit
    ) : RecyclerView.ViewHolder(card.bindingRoot) {
        fun bind(
            item: SportsTableauItem.SportEventItem
        ) {
            val sportEvent = item.sportEvent
            // Tags are built in a fixed order (league, round, then the studio label), skipping
            // absent ones; with a league and studio but no round the text is "<league> · <studio
            // label>", and with none of them it is empty.
            val labels: MutableList<String> = mutableListOf()
            sportEvent.league?.let {
                labels.add(it.capitalize())
            }
            sportEvent.round?.let {
                labels.add(it.capitalize())
            }
            if (sportEvent.isStudio) {
                labels.add(itemView.context.getString(R.string.studio_label))
            }

            // Reassigned on every bind so a recycled card reports the event it currently shows.
            card.onCardClicked = {
                sportEventClickListener(sportEvent)
            }
            // No label params: the card hides its label.
            card.bind(
                imageUrl = sportEvent.images.main16x9.url,
                sportText = sportEvent.genre.orEmpty(),
                timeText = sportEvent.playableFrom?.iso?.time
                    ?.let { DateTimeUtils.timeOnly(it) }.orEmpty(),
                titleText = sportEvent.title,
                tagsText = labels.joinToString(" · "),
                isLive = sportEvent.isPlayable { DateTimeUtils.gmtCalendar },
                labelParams = null
            )
        }

    }

    /**
     * Each panel holder owns one grid adapter and one margin decoration, both set up once in init,
     * so rebinding only swaps the submitted events and decorations do not pile up.
     */
    class SportsTableauPanelViewHolder(
        val panelBinding: CellSportsTableauPanelBinding,
        onSportEventClicked: (SportEvent) -> Unit,
        onViewFocused: (View) -> Unit
    ) : RecyclerView.ViewHolder(panelBinding.root) {
        private val sportsCardsAdapter =
            SportsTableauGridAdapter(
                onSportEventClicked,
                onViewFocused
            )

        init {
            panelBinding.apply {

                val spacing =
                    ResourceHelpers.dimensionFromView(R.dimen.sportstableau_v2_spacing, panelList)
                panelList.adapter = sportsCardsAdapter
                // With zero margins, type 5 items get spacing/2 on every side, for example 8 each
                // for a spacing of 16, so neighbouring cards sit 16 apart.
                panelList.addItemDecoration(
                    SportsTableauItemMarginDecoration(
                        spacing,
                        0,
                        0,
                        0
                    )
                )
            }
        }

    }


    /**
     * An inner class, so the button can read and change the adapter's isExpanded, hiddenItems,
     * selectedDateIndex and list.
     */
    inner class ExpandButtonViewHolder(
        private val binding: CellSportsTableauExpandButtonBinding,
        private val viewFocusListener: (View) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Resolved from the dimension resource on first use, which is the bind*State call made in
         * init.
         */
        val iconSize = lazy {
            ResourceHelpers.dimensionFromView(R.dimen.divider_item_expand_icon_size, binding.root)
        }

        init {
            binding.expandButton.apply {
                // The state flips first, then the label and icon update, then a copy of
                // currentList is edited and submitted, since currentList itself is read-only.
                setOnClickListener {
                    isExpanded = !isExpanded
                    if (isExpanded) bindExpandedState() else bindCollapsedState()
                    // The hidden items go in at selectedDateIndex, or come out again.
                    val items = currentList.toMutableList()
                    if (isExpanded) items.addAll(selectedDateIndex, hiddenItems) else items.removeAll(hiddenItems)
                    submitList(items)
                }
            }.also {
                // Only gaining focus is reported; losing focus is ignored.
                it.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) return@setOnFocusChangeListener
                    viewFocusListener(it)
                }
            }

            // Matches the shared flag at creation, so a holder made after a toggle shows the
            // current state.
            when (isExpanded) {
                true -> bindExpandedState()
                false -> bindCollapsedState()
            }
        }


        /**
         * Shows the collapsed header with the expand icon in the button's right-hand drawable
         * slot.
         */
        private fun bindCollapsedState() {
            binding.apply {
                expandButton.apply {
                    text =
                        context.getString(R.string.sportsTableau_expandredField_collapsedHeader)
                    val icon = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.ic_expand_double
                    )
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // the icon is sized to an iconSize square here; a null drawable leaves that
                    // slot empty.
                    icon?.setBounds(0, 0, iconSize.value, iconSize.value)
                    setCompoundDrawables(
                        null,
                        null,
                        icon,
                        null
                    )
                }
            }


        }

        /**
         * Same steps as bindCollapsedState, but with the expanded header and the collapse icon.
         */
        private fun bindExpandedState() {
            binding.apply {
                expandButton.apply {
                    text =
                        context.getString(R.string.sportsTableau_expandredField_expandedHeader)
                    val icon = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.ic_collapse_double
                    )
                    icon?.setBounds(0, 0, iconSize.value, iconSize.value)
                    setCompoundDrawables(
                        null,
                        null,
                        icon,
                        null
                    )
                }
            }

        }
    }

    /**
     * Sets up the date strip once: a DatesAdapter with collapseSelected false, a focus listener on
     * the list, and an initial scroll.
     */
    class DatesFilterViewHolder(
        binding: CellSportsTableauDatesFilterBinding,
        onDateClicked: SportsTableauObserver,
        private val viewFocusListener: (View) -> Unit,
        spanCount: Int,
        maxVisibleDates: Int,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val adapter = DatesAdapter(
                spanCount,
                maxVisibleDates,
                binding.root.resources,
                onDateClicked,
                viewFocusListener,
                collapseSelected = false,
            )
            // The list's layoutManager must be a LinearLayoutManager for the cast below; it
            // scrolls to position spanCount, offset by the date_spinner_first_item_offset
            // dimension, once at creation.
            binding.datesList.apply {
                this.adapter = adapter
                setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) return@setOnFocusChangeListener
                    viewFocusListener(this)
                }
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    spanCount,
                    resources.getDimensionPixelSize(R.dimen.date_spinner_first_item_offset)

                )
            }

        }
    }

    /**
     * Keeps the binding so onBindViewHolder can set the hour text and alpha.
     */
    class HourDividerViewHolder(val hourBinding: CellSportsTableauHourBinding) :
        RecyclerView.ViewHolder(hourBinding.root)

    /**
     * The live, empty and end holders carry no state; their views are fully set up in
     * onCreateViewHolder.
     */
    class LiveDividerViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    class EmptyViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    class EndDividerViewHolder(view: View) :
        RecyclerView.ViewHolder(view)


}
