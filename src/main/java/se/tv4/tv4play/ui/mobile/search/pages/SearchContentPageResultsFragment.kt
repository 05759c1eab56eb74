/*
 * Shows paged search results as a grid backed by the activity-scoped SearchViewModel.
 * onViewCreated configures the list: column count, spacing, and scroll listeners for paging,
 * impressions and keyboard dismissal. It also adds an adapter that forwards clicks. It then
 * observes the UI state, which SearchContentPageResultsCallback turns into adapter lists, and
 * requests the first pages.
 */
package se.tv4.tv4play.ui.mobile.search.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.nordicplayer.ui.ResourceHelpers
import se.tv4.tv4play.services.tracking.events.createSearchViewType
import se.tv4.tv4play.ui.common.decoration.GridItemMarginDecoration
import se.tv4.tv4play.ui.common.widgets.recyclerview.ThresholdScrollListenerFactory
import se.tv4.tv4play.ui.common.widgets.recyclerview.attachCloseKeyboardOnScroll
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListener
import se.tv4.tv4play.ui.tv.lists.basic.LastItemBottomSpacingDecoration
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSearchContentPageResultsBinding

class SearchContentPageResultsFragment : Fragment() {
  /**
   * Set in onCreateView and cleared in onDestroyView, so it is only usable while the view exists.
   */
  var binding: FragmentSearchContentPageResultsBinding? = null
  val viewModel: SearchViewModel by activityViewModel()

  // Used both as the grid span count and as the tracking view type code
  val viewTypeCode = lazy {
    resources.getInteger(R.integer.search_pages_columns)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = FragmentSearchContentPageResultsBinding.inflate(inflater)
    .also { binding = it }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding!!.resultList.apply {
      viewModel.also {
        // The view type is set on the shared view model before any listener can track impressions.
        it.viewType = createSearchViewType(viewTypeCode.value)
      }
      layoutManager = GridLayoutManager(requireContext(), viewTypeCode.value)
      resources.getDimensionPixelSize(R.dimen.cell_padding).let {
        addItemDecoration(GridItemMarginDecoration(it))
      }
      addItemDecoration(LastItemBottomSpacingDecoration(ResourceHelpers.dimensionPixelSize(R.dimen.search_pages_last_item_spacing, this)))
      // Each time the threshold listener built with 2 fires, another page load is requested.
      addOnScrollListener(
        ThresholdScrollListenerFactory.createScrollThresholdListener(2) {
          viewModel.loadMorePages()
        }
      )
      addOnScrollListener(CategoryResultsScrollListener(this, this@SearchContentPageResultsFragment))
      attachCloseKeyboardOnScroll()
      // Clicks pass the column count as the view type code, matching what impressions use.
      adapter = SearchContentPagesAdapter { item ->
        viewModel.clickItem(requireContext(), item, null, viewTypeCode.value)
      }
    }
    // Bound to the view's lifecycle, so updates stop once the view is destroyed and the binding is
    // cleared.
    viewModel.uiState.liveData
      .observe(viewLifecycleOwner, SearchContentPageResultsCallback(this))
    // Requests the first pages; later pages come from the threshold listener.
    viewModel.loadMorePages()

    applyWindowInsetsListener(binding!!.resultList)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

}
