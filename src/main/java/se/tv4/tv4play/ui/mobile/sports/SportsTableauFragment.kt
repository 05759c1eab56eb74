/*
 * Shows a sports schedule as a horizontal strip of dates above a vertical list of events. Each
 * list can be toggled between two display modes. Clicks, date selection, mode changes and fetched
 * event state are each passed to a new SportsTableauHandler built around this fragment. The toggle
 * click writes the next mode into TableauListToggleViewModel and arms shouldScrollToStart. The
 * adapter observer then scrolls the list to the top on the next insertion and disarms the flag. On
 * setup, the date strip is scrolled to position 7, offset by dates_list_scroll_offset.
 */
package se.tv4.tv4play.ui.mobile.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.nordicplayer.ui.ResourceHelpers.dimensionFromView
import se.tv4.tv4play.ui.common.decoration.ListItemMarginDecoration
import se.tv4.tv4play.ui.common.decoration.SportsTableauHorizontalMarginDecoration
import se.tv4.tv4play.ui.common.sports.SportsTableauViewModel
import se.tv4.tv4play.ui.common.tableau.adapters.DatesAdapter
import se.tv4.tv4play.ui.mobile.sports.ToggleButtonState.Companion.Mode
import se.tv4.tv4play.ui.mobile.sports.adapters.SportsTableauAdapter
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSportsTableauBinding

class SportsTableauFragment : Fragment() {
    /**
     * The binding is nullable, and every later use goes through safe calls, so those steps are
     * skipped when it is null.
     */
    internal var binding: FragmentSportsTableauBinding? = null
    internal val sportsTableauViewModel by viewModel<SportsTableauViewModel>()
    internal val tableauListToggleViewModel by viewModel<TableauListToggleViewModel>()
    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()

    private lateinit var datesAdapter: DatesAdapter
    internal lateinit var tableauAdapter: SportsTableauAdapter
    /**
     * Set by the toggle click and cleared by the first item insertion after it, so only that
     * insertion causes a scroll.
     */
    internal var shouldScrollToStart = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar is switched to opaque each time this view is created, before the layout is
        // inflated.
        toolbarViewModel.setToolbarType(ToolbarViewModel.ToolbarType.OPAQUE)
        binding = FragmentSportsTableauBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no item animator, list updates from a mode switch or a fetch appear without
        // animation.
        binding?.tableauList?.itemAnimator = null

        // The date strip covers 10 days after the current day, and a tapped date goes to the
        // handler's onScroll.
        datesAdapter = DatesAdapter(
            daysAfter = 10,
            resources = resources,
            onItemClick = SportsTableauHandler(this).onScroll
        )

        tableauAdapter = SportsTableauAdapter(
            onSportEventClicked = SportsTableauHandler(this).onSportEventClicked
        ).apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Return to the top of the list once after the toggle has been pressed.
                    if (shouldScrollToStart) {
                        (binding?.tableauList?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            INITIAL_SCROLL_POSITION,
                            INITIAL_SCROLL_POSITION
                        )
                        // The flag is reset so that later inserted ranges, such as further
                        // fetches, keep the user's scroll position.
                        shouldScrollToStart = false
                    }
                }
            })
        }

        // The decoration adds double_spacing between dates, plus extra margin before the first
        // date and after the last one.
        binding?.datesList?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = datesAdapter
            addItemDecoration(
                ListItemMarginDecoration(
                    horizontal = true,
                    spacing = dimensionFromView(R.dimen.double_spacing, this),
                    firstItemExtraMargin = dimensionFromView(R.dimen.desktop_top_margin, this),
                    lastItemExtraMargin = dimensionFromView(R.dimen.double_spacing, this)
                )
            )
        }

        // Two decorations stack on the event list: vertical grid spacing with extra margins at the
        // ends, and equal start and end margins on every item.
        binding?.tableauList?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = tableauAdapter
            addItemDecoration(
                ListItemMarginDecoration(
                    horizontal = false,
                    spacing = dimensionFromView(R.dimen.grid_padding, this),
                    firstItemExtraMargin = dimensionFromView(R.dimen.grid_padding_start, this),
                    lastItemExtraMargin = dimensionFromView(R.dimen.grid_padding_end, this)
                )
            )

            addItemDecoration(
                SportsTableauHorizontalMarginDecoration(
                    startMargin = dimensionFromView(R.dimen.sports_tableau_horizontal_margin, this),
                    endMargin = dimensionFromView(R.dimen.sports_tableau_horizontal_margin, this),
                )
            )
        }

        // Each new mode from the toggle view model is passed to the handler, including the initial
        // LIST value.
        tableauListToggleViewModel.mode.observe(
            viewLifecycleOwner,
            SportsTableauHandler(this).onToggleButtonEvent
        )

        sportsTableauViewModel.state.observe(
            viewLifecycleOwner,
            SportsTableauHandler(this).onSportEventFetch
        )

        // The flag is armed before the mode changes, so the insertions caused by the new mode
        // scroll the list back to the top.
        binding?.toggleButton?.setOnClickListener {
            shouldScrollToStart = true
            // The current mode flips: PANELS becomes LIST, and LIST becomes PANELS. A missing
            // value becomes LIST.
            val mode = tableauListToggleViewModel.mode.value?.mode?.let {
                when (it) {
                    Mode.PANELS -> {
                        Mode.LIST
                    }
                    Mode.LIST -> {
                        Mode.PANELS
                    }
                }
            } ?: Mode.LIST

            // Writing modeState updates the mode LiveData observed above, which hands the new
            // state to the handler.
            tableauListToggleViewModel.modeState.value = ToggleButtonState(mode)
        }

        (binding?.datesList?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            7,
            resources.getDimensionPixelSize(R.dimen.dates_list_scroll_offset)
        )
    }

    companion object {
        private val TAG: String = SportsTableauFragment::class.java.name
        /**
         * Used both as the adapter position and as the pixel offset when returning to the top.
         */
        private const val INITIAL_SCROLL_POSITION = 0
    }
}
