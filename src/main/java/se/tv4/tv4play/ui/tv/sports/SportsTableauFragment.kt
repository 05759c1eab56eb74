package se.tv4.tv4play.ui.tv.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.player.viewmodel.ViewCallbackDispatcher
import se.tv4.tv4play.ui.common.sports.SportsTableauViewModel
import se.tv4.tv4play.ui.common.widgets.view.hasParent
import se.tv4.tv4play.ui.common.widgets.view.requestFocusSafely
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.page.TVOverlayTabsViewModel
import se.tv4.tv4play.ui.tv.page.adapters.PanelViewHolderCallback
import se.tv4.tv4play.ui.tv.sports.adapters.SportsTableauItemMarginDecoration
import se.tv4.tv4play.ui.tv.sports.adapters.TvSportsTableauAdapter
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvSportsTableauBinding

class SportsTableauFragment : Fragment(), FocusableFragment {

    internal val viewModel: SportsTableauViewModel by viewModel()

    private val hubViewModel: TvHubViewModel by activityViewModels()
    internal val overlayTabsViewModel: TVOverlayTabsViewModel by sharedViewModel()

    private var tableauView: View? = null

    private var _binding: FragmentTvSportsTableauBinding? = null
    /**
     * Valid only between onCreateView and the view's destruction; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTvSportsTableauBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        with(binding.tableauGridView) {
            // Disabled so list updates apply without change animations.
            itemAnimator = null
            adapter = TvSportsTableauAdapter(
                interactionListener = ViewCallbackDispatcher(this, 26),
                partialViewHolderCallback = SportsTableauObserver(this@SportsTableauFragment, 0),
                panelViewHolderCallback = PanelViewHolderCallback(6, this@SportsTableauFragment, this),
            )
            addOnScrollListener(SportsTableauScrollListener(this@SportsTableauFragment))
            addItemDecoration(
                SportsTableauItemMarginDecoration(
                    rightTimeMargin = resources.getDimensionPixelSize(R.dimen.tv_spacing_h2),
                    eventBottomMargin = resources.getDimensionPixelSize(R.dimen.tv_spacing_padding_16dp),
                    headerBottomMargin = resources.getDimensionPixelSize(R.dimen.tv_spacing_v2),
                    warningsBannerBottomMargin = resources.getDimensionPixelSize(R.dimen.tv_padding_16dp)
                )
            )
        }

        // Redirects upward focus search from the ad container to the tableau grid.
        binding.root.setOnInterceptFocusSearch { focused, direction ->
            if (focused.hasParent(R.id.tableau_ad_container) && direction == View.FOCUS_UP) {
                // Returning the grid as the next focus target replaces the default upward search,
                // which could otherwise leave focus elsewhere.
                binding.tableauGridView
            } else {
                null
            }
        }

        // Wrapped in an adapter so observer equality follows the wrapped SportsTableauObserver,
        // letting two wrappers of the same observer compare equal.
        viewModel.state.observe(viewLifecycleOwner, SportsTableauObserverAdapter(SportsTableauObserver(this, 1)))
        // Loads the tableau for the current date in Stockholm time, so the day shown follows that
        // zone rather than the device's.
        viewModel.fetchSportsTableauForDate(DateTimeUtils.getStockholmCalendar().time)
    }

    /**
     * Falls back to the grid itself when no tableau view has been recorded.
     */
    override fun restoreFocus() {
        (tableauView ?: binding.tableauGridView).requestFocusSafely()
    }

    companion object
}
