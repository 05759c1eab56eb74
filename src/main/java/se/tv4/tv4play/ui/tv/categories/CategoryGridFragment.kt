/*
 * Shows the category pages as a four-column grid in the TV hub and keeps focus in step with the
 * user's last choice. The binding lives from onCreateView to onDestroyView. onViewCreated sends
 * left focus escapes to the hub and subscribes to the pages state. That state toggles the spinner,
 * opens a retry dialog on failure, or installs a fresh adapter on success. A click stores the
 * item's adapter position in the view model, and when pages arrive again that position gets focus
 * after the next layout.
 */
package se.tv4.tv4play.ui.tv.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.decoration.GridItemMarginDecoration
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.discover.pages.DiscoverPagesViewModel
import se.tv4.tv4play.ui.tv.menu.model.HubMenuViewModel
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvDiscoverPagesBinding

class CategoryGridFragment : Fragment(), FocusableFragment {
    private var _binding: FragmentTvDiscoverPagesBinding? = null
    /**
     * Throws if read outside the view's lifetime, so the observer uses _binding with safe calls
     * instead.
     */
    val binding get() = _binding!!

    // ViewModel related fields

    val discoverViewModel by viewModel<DiscoverPagesViewModel>()
    internal val tvHubViewModel by activityViewModels<TvHubViewModel>()
    private val hubMenuViewModel by activityViewModels<HubMenuViewModel>()
    private val trackingManager by inject<TrackingManager>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTvDiscoverPagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to this fragment logs another page view.
        trackingManager.trackPageEvent(
            PageEvent.PageViewEvent("/categories")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = _binding
        if (binding != null) {
            // Leaving the grid to the left is reported to the hub, which opens the menu.
            binding.root.setOnFocusSearchListener { focused, direction ->
                if (direction == View.FOCUS_LEFT) {
                    tvHubViewModel.postFocusSearchEvent(
                        TvHubViewModel.FocusSearchEvent(tag ?: "NO TAG PROVIDED", FocusSearchDirection.LEFT)
                    )
                    focused
                } else {
                    null
                }
            }

            binding.recyclerView.let {
                // With four columns, adapter position 5 sits in row 1, column 1, counting from
                // zero.
                it.layoutManager = GridLayoutManager(requireContext(), 4)
                it.addItemDecoration(
                    GridItemMarginDecoration(resources.getDimensionPixelSize(R.dimen.spacing_small))
                )
            }
        }
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again with the next view.
        discoverViewModel.pages.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RequestState.Failure -> {
                    _binding?.loadingSpinner?.root?.setVisible(false)
                    ErrorDialog.showErrorDialog(requireContext(), { discoverViewModel.fetchPages() })
                }
                is RequestState.Loading -> _binding?.loadingSpinner?.root?.setVisible(true)
                is RequestState.Success -> {
                    _binding?.loadingSpinner?.root?.setVisible(false)
                    val grid = _binding?.recyclerView ?: return@observe
                    // A null list gives an empty grid, and each success sets a new adapter.
                    grid.adapter = PageGridAdapter(state.data.orEmpty(), CategoryItemClickListener(this))
                    if (discoverViewModel.selectedPageId == null) {
                        grid.requestFocus()
                    } else {
                        // The view holder for the saved position exists only after the grid has
                        // laid out the new adapter, so focus waits for the next layout.
                        grid.addOnLayoutChangeListener(CategoryGridFragmentOnNextLayoutListener(this, grid))
                    }
                }
            }
        }
    }

    // FocusableFragment

    override fun restoreFocus() {
        _binding?.recyclerView?.requestFocus()
    }

    companion object
}
