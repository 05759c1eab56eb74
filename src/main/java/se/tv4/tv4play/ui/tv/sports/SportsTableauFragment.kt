/*
 * Shows the sports schedule grid for today's date and keeps the focused cell scrolled to the
 * grid's vertical center. onViewCreated wires everything before data arrives. It sets up the
 * adapter with its click and focus listeners, a scroll listener that reaches back into
 * overlayTabsViewModel, item spacing, and an upward focus redirect. Only then does it observe
 * viewModel.state and start the fetch. The adapter's focus listener stores the last focused cell
 * in tableauView, and restoreFocus later returns focus there, falling back to the whole grid.
 */
package se.tv4.tv4play.ui.tv.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.sports.SportsTableauViewModel
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.common.widgets.view.hasParent
import se.tv4.tv4play.ui.common.widgets.view.requestFocusSafely
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.page.TVOverlayTabsViewModel
import se.tv4.tv4play.ui.tv.sports.adapters.SportsTableauItemMarginDecoration
import se.tv4.tv4play.ui.tv.sports.adapters.TvSportsTableauAdapter
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvSportsTableauBinding
import kotlin.math.abs

class SportsTableauFragment : Fragment(), FocusableFragment {

    internal val viewModel: SportsTableauViewModel by viewModel()

    private val hubViewModel: TvHubViewModel by activityViewModels()
    internal val overlayTabsViewModel: TVOverlayTabsViewModel by activityViewModel()

    /**
     * Set by centerFocusedView on each focus change; stays null until a cell has been focused, so
     * restoreFocus then targets the grid.
     */
    internal var tableauView: View? = null

    private var _binding: FragmentTvSportsTableauBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTvSportsTableauBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        with(binding.tableauGridView) {
            itemAnimator = null
            adapter = TvSportsTableauAdapter(
                sportEventClickListener = { sportEvent: SportEvent -> CdpLauncher.launch(context, sportEvent.id) },
                dateClickListener = SportsTableauObserver(this@SportsTableauFragment, 0),
                viewFocusListener = { view: View -> centerFocusedView(this, view) },
            )
            addOnScrollListener(SportsTableauScrollListener(this@SportsTableauFragment))
            addItemDecoration(
                SportsTableauItemMarginDecoration(
                    resources.getDimensionPixelSize(R.dimen.tv_spacing_h2),
                    resources.getDimensionPixelSize(R.dimen.tv_spacing_padding_16dp),
                    resources.getDimensionPixelSize(R.dimen.tv_spacing_v2),
                    resources.getDimensionPixelSize(R.dimen.tv_padding_16dp)
                )
            )
        }

        // Redirects upward focus search from the ad container to the tableau grid.
        binding.root.onInterceptFocusSearch = { focused, direction, _, _ ->
            if (focused?.hasParent(R.id.tableau_ad_container) == true && direction == View.FOCUS_UP) {
                // Returning the grid makes it the focus target instead of whatever lies above the
                // ad container.
                binding.tableauGridView
            } else {
                // Null keeps the default focus search for every other direction or origin.
                null
            }
        }

        // The observer is registered before the fetch below, and it is tied to the view lifecycle
        // so updates stop with the view.
        viewModel.state.observe(viewLifecycleOwner, SportsTableauObserverAdapter(SportsTableauObserver(this, 1)))
        // The date passed is the current moment taken from the Stockholm calendar.
        viewModel.fetchSportsTableauForDate(DateTimeUtils.stockholmCalendar.time)
    }

    override fun restoreFocus() {
        (tableauView ?: binding.tableauGridView).requestFocusSafely()
    }

    /**
     * Records the focused view and scrolls the grid so the view ends up centered.
     */
    private fun centerFocusedView(recyclerView: RecyclerView, view: View) {
        // Stored before any scrolling, so restoreFocus can return to this cell even if the scroll
        // is still running.
        tableauView = view

        recyclerView.run {
            // getLocationOnScreen fills [x, y]; index 1 is the top edge in screen coordinates.
            val recyclerViewYPos = IntArray(2).apply {
                getLocationOnScreen(this)
            }[1]

            // Example: a grid with its top at 100 and height 800 has its center at 500.
            val recyclerViewCenterYPos = recyclerViewYPos + height / 2

            val viewYPos = IntArray(2).apply {
                view.getLocationOnScreen(this)
            }[1]

            val viewCenterYPos = viewYPos + view.height / 2

            // Continuing the example, a cell at 700 with height 200 has its center at 800, so
            // deltaY is 300 and the grid scrolls down 300 px.
            val deltaY = viewCenterYPos - recyclerViewCenterYPos

            // Offsets of 25 px or less are ignored, so a cell that is already near the center does
            // not trigger a small scroll.
            if (abs(deltaY) > 25) {
                smoothScrollBy(0, deltaY)
            }
        }
    }

    companion object
}
