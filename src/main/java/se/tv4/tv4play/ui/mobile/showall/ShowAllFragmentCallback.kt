/*
 * Carries out show-all fragment callbacks chosen by kind: opening a content page by id, starting
 * the player, showing a context menu, or rendering a UiState. On success the panel's items are
 * wrapped as adapter items with tracking metadata, and a load-more row is added when another page
 * exists. On failure any shown dialog is replaced by an error dialog whose buttons use
 * ShowAllDialogClickListener, and loading leaves the screen unchanged.
 */
package se.tv4.tv4play.ui.mobile.showall

import androidx.appcompat.app.AlertDialog
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.panel.MediaPanel
import se.tv4.tv4play.domain.model.content.panel.PaginatedPanel
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment
import se.tv4.tv4playtab.R

class ShowAllFragmentCallback(
    private val fragment: ShowAllFragment,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(input: Any) {
        when (kind) {
            // Kind 0 expects input to be the id string handed to CdpLauncher.
            0 -> CdpLauncher.launch(fragment.requireContext(), input as String)
            // Kind 1 also expects an id string; the page tracking name comes from getShowAllPath()
            // while the other fields are copied from the view model's panel source.
            1 -> fragment.playerLauncher.launch(
                fragment.requireContext(),
                input as String,
                pagePanelSource = PagePanelSource(
                    panelId = fragment.viewModel.panelSource.panelId,
                    pageId = fragment.viewModel.panelSource.pageId,
                    pageTitle = fragment.viewModel.panelSource.pageTitle,
                    pageTrackingName = fragment.viewModel.getShowAllPath(),
                    parentAssetId = fragment.viewModel.panelSource.parentAssetId
                )
            )
            2 -> {
                // Kind 2 expects a ContextMenuConfig, and unlike kind 1 the parentAssetId is
                // passed as null.
                val editProfileFragment = ContextMenuFragment.newInstance(
                    config = input as ContextMenuConfig,
                    panelSource = PagePanelSource(
                        panelId = fragment.viewModel.panelSource.panelId,
                        pageId = fragment.viewModel.panelSource.pageId,
                        pageTitle = fragment.viewModel.panelSource.pageTitle,
                        pageTrackingName = fragment.viewModel.getShowAllPath(),
                        parentAssetId = null
                    )
                )
                // show() runs only when isAdded is false, and the tag ContextMenuFragment names
                // the dialog in the parent fragment manager.
                if (!editProfileFragment.isAdded) {
                    editProfileFragment.show(fragment.parentFragmentManager, "ContextMenuFragment")
                }
            }
            else -> {
                // Every other kind expects a ShowAllViewModel.UiState, and the when over its
                // request covers Success, Failure and Loading.
                val state = input as ShowAllViewModel.UiState
                when (val request = state.request) {
                    is RequestState.Success -> {
                        // Success data is cast to PaginatedPanel, so data of any other type throws
                        // here.
                        val paginatedPanel = request.data as PaginatedPanel
                        // Built once and shared by every item, so all assets carry the same path,
                        // panel id and title.
                        val panelMetaData = PanelMetaData(
                            fragment.viewModel.getShowAllPath(),
                            paginatedPanel.id,
                            paginatedPanel.title,
                            -1
                        )
                        // Each panel subtype maps to its own item type, and an unhandled subtype
                        // yields an empty list that can still get the load-more row.
                        val addItems = when (paginatedPanel) {
                            is ClipsPanel -> paginatedPanel.content.items.map {
                                ShowAllAdapter.ShowAllItem.ClipItem(
                                    it,
                                    panelMetaData.createAssetMetaData(it, null)
                                )
                            }
                            is EpisodesPanel -> paginatedPanel.content.items.map {
                                ShowAllAdapter.ShowAllItem.EpisodeItem(
                                    it,
                                    panelMetaData.createAssetMetaData(it, null)
                                )
                            }
                            is MediaPanel -> paginatedPanel.content.items.mapNotNull {
                                // Only Movie and Series entries are kept and mapNotNull drops the
                                // rest, so a page of ten items with eight movies, one series and
                                // one other entry gives nine rows.
                                when (it) {
                                    is Movie -> ShowAllAdapter.ShowAllItem.MovieItem(
                                        it,
                                        panelMetaData.createAssetMetaData(it, null)
                                    )
                                    is Series -> ShowAllAdapter.ShowAllItem.SeriesItem(
                                        it,
                                        panelMetaData.createAssetMetaData(it, null)
                                    )
                                    else -> null
                                }
                            }
                            is SportEventsPanel -> paginatedPanel.content.items.map {
                                // Items of a sport events panel are cast to SportEvent, so any
                                // other element type throws.
                                ShowAllAdapter.ShowAllItem.SportEventItem(
                                    it as SportEvent,
                                    panelMetaData.createAssetMetaData(it, null)
                                )
                            }
                            else -> emptyList()
                        }.let { items ->
                            if (paginatedPanel.content.pagination.hasNextPage) {
                                // The load-more row always goes last, and its id is the
                                // ITEM_TYPE_LOAD_MORE type id.
                                items + ShowAllAdapter.ShowAllItem.LoadMoreItem(ShowAllAdapter.ShowAllItemType.ITEM_TYPE_LOAD_MORE.id)
                            } else {
                                items
                            }
                        }
                        fragment.adapter.submitList(addItems)
                    }
                    is RequestState.Failure -> {
                        // Dismissing first keeps at most one error dialog open when failures
                        // repeat, and the new dialog is stored so the next failure can dismiss it.
                        fragment.dialog?.dismiss()
                        // The positive button retries through fetchPanel (listener kind 0), and
                        // the negative button finishes the activity (kind 1).
                        fragment.dialog = AlertDialog.Builder(fragment.requireContext())
                            .setMessage(R.string.generic_error_message)
                            .setPositiveButton(
                                R.string.feature_common_upgrade_account_dialog_button_text,
                                ShowAllDialogClickListener(fragment, 0)
                            )
                            .setNegativeButton(
                                R.string.feature_common_cancel_button_text,
                                ShowAllDialogClickListener(fragment, 1)
                            )
                            .create().apply { show() }
                    }
                    is RequestState.Loading -> {
                        // Do nothing
                    }
                }
            }
        }
    }
}
