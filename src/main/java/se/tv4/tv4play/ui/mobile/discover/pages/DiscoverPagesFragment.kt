/*
 * Shows a grid of discover pages and switches between a spinner, the page list and a Compose error
 * dialog as the view model's RequestState LiveData changes. Each resume starts a fresh fetch and
 * records a page view. Tapping a page resets the UI colour and navigates to the content page with
 * that page's id, type and title. The error dialog can retry the fetch or open an offline screen
 * through the result launcher, which refetches when it returns -99.
 */
package se.tv4.tv4play.ui.mobile.discover.pages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.nordicplayer.util.isNetworkAvailable
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.common.decoration.GridItemMarginDecoration
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4play.ui.common.offline.DownloadViewModel
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4play.ui.mobile.page.OpenOfflineScreenContract
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListener
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentDiscoverPagesBinding

class DiscoverPagesFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! accesses below are only valid
     * while the fragment's view exists.
     */
    private var binding: FragmentDiscoverPagesBinding? = null

    private val uiColorViewModel by activityViewModel<UIColorViewModel>()
    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()
    /**
     * Scoped to this fragment, unlike the other view models, which are shared with the host
     * activity.
     */
    private val discoverPagesViewModel by viewModel<DiscoverPagesViewModel>()
    private val downloadViewModel by activityViewModel<DownloadViewModel>()
    private val trackingManager: TrackingManager by inject()

    /**
     * Replaced with a new adapter each time the view is created in onViewCreated.
     */
    internal var pagesAdapter: DiscoverPagesAdapter? = null

    // Reloads the pages when the started activity finishes with result code -99.
    private val activityResultLauncher: ActivityResultLauncher<Context> = registerForActivityResult(
        OpenOfflineScreenContract()
    ) { activityResult ->
        if (activityResult.resultCode == -99) {
            discoverPagesViewModel.fetchPages()
        }
    }

    /**
     * The up button is enabled only if a network is available at attach time, and this check does
     * not run again later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity as? BaseActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(context.isNetworkAvailable())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentDiscoverPagesBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding on to destroyed views.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, and fetchPages cancels any fetch already running, including the
        // one the view model started when it was created.
        discoverPagesViewModel.fetchPages()
        uiColorViewModel.resetColor()

        trackingManager.trackPageEvent(PageEvent.PageViewEvent("/discover/pages"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarViewModel.setToolbarType(ToolbarViewModel.ToolbarType.OPAQUE)

        binding!!.recyclerView.run {
            applyWindowInsetsListener(
                this,
                view.context.resources.getDimensionPixelSize(R.dimen.tab_navigation_height),
                0f,
            )

            // Read from resources, so the number of columns can differ by resource qualifier.
            val spanCount = resources.getInteger(R.integer.discover_pages_span_size)
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            // Adds uniform spacing between grid items, plus an extra margin on the first row.
            addItemDecoration(
                GridItemMarginDecoration(
                    spacing = resources.getDimensionPixelSize(R.dimen.thumbnail_margin_vertical),
                    firstRowExtraMargin = resources.getDimensionPixelSize(R.dimen.margin_m)
                )
            )

            // Only the clicked page is used, and the other two callback arguments are ignored. If
            // the host is not a BottomNavigationActivity, the click does nothing.
            pagesAdapter = DiscoverPagesAdapter { page, _, _ ->
                (activity as? BottomNavigationActivity)?.run {
                    uiColorViewModel.resetColor()
                    navController.navigate(
                        DiscoverPagesFragmentDirections.actionToContentPage()
                            .setId(page.id)
                            .setType(page.type.toString())
                            .setTitle(page.title)
                    )
                }
            }.also { adapter = it }
        }

        // Observed with viewLifecycleOwner so updates stop when the view and binding go away.
        // States other than the three handled ones are ignored.
        discoverPagesViewModel.pages.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RequestState.Loading -> showSpinner()
                is RequestState.Success -> {
                    hideSpinner()
                    showPages(state.data)
                }
                is RequestState.Failure -> {
                    hideSpinner()
                    showErrorDialog()
                }
                else -> Unit
            }
        }
    }

    private fun showPages(pages: List<Page>?) {
        // Each page is wrapped in a DiscoverPageItem, and a null list is passed on as null rather
        // than as an empty list.
        pagesAdapter?.submitList(pages?.map { DiscoverPageItem(it) })
    }

    private fun showSpinner() {
        binding!!.spinnerLayout.root.visibility = View.VISIBLE
    }

    private fun hideSpinner() {
        binding!!.spinnerLayout.root.visibility = View.GONE
    }

    private fun showErrorDialog() {
        binding!!.apply {
            // The dialog is the content of composeView, so each failure replaces whatever that
            // view was showing.
            composeView.setContent {
                ComposableDialogs.offlineErrorDialog(
                    context = requireContext(),
                    offlineActivityLauncher = activityResultLauncher,
                    onRetry = {
                        discoverPagesViewModel.fetchPages()
                    },
                    onClose = {
                        // Replaces the dialog with empty content.
                        composeView.setContent {}
                    },
                    showAction = downloadViewModel.isDownloaded()
                )
            }
        }
    }
}
