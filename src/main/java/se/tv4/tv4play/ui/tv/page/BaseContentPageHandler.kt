/*
 * Sends one-argument callbacks from BaseContentPageFragment to view model or fragment work, with
 * caseIndex choosing the branch and the value cast to the type that branch expects. Branch 0 loads
 * more items for a paginated panel and keeps at most one running job per panel id in the view
 * model's itemCache. Branch 1 tracks impressions, branches 2 to 4 open a page or fill the header
 * for a focused episode or clip, and any other index renders a ContentPageState. A value of the
 * wrong type for the index throws ClassCastException at the cast.
 */
package se.tv4.tv4play.ui.tv.page

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio
import se.tv4.tv4play.domain.model.content.panel.PaginatedPanel
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.page.models.ContentPageState
import se.tv4.tv4play.ui.common.widgets.labels.fromClip
import se.tv4.tv4play.ui.common.widgets.labels.fromEpisode
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.ui.tv.page.headers.AssetHeaderContent
import timber.log.Timber

// One-argument callbacks of BaseContentPageFragment, selected by caseIndex.
class BaseContentPageHandler(private val fragment: BaseContentPageFragment, private val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (this.caseIndex) {
            0 -> {
                val panelId = value as String
                val model = fragment.contentPageViewModel
                val page = model.currentPage
                // The page and the panel are both looked up before the checks below so that each
                // failure logs its own warning; when the page is null the panel is null too, but
                // the page check runs first.
                val panel = page?.content?.panels?.firstOrNull { it.id == panelId }
                if (page == null) {
                    Timber.w("Could not fetch more items for panel $panelId on undefined page")
                } else if (panel == null) {
                    Timber.w("Could not fetch more items for undefined panel $panelId")
                } else if (panel !is PaginatedPanel) {
                    Timber.w("Could not fetch more items for non paginated panel $panelId")
                } else {
                    val itemCache = model.itemCache
                    val job = itemCache[panelId]
                    // Only start a new fetch for this panel when none is running
                    if (job == null || job.isCompleted) {
                        // The job is stored before invokeOnCompletion is attached, so the handler
                        // removes this panel's entry when the job ends and the next request can
                        // start a fresh fetch.
                        itemCache[panelId] = model.viewModelScope.launch {
                            model.fetchMorePanelItems(panel, panelId, page)
                        }
                        itemCache[panelId]?.invokeOnCompletion { model.itemCache.remove(panelId) }
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val impressions = value as List<ImpressionEvent>
                // The list goes through the fragment's impressionCache.filterUnseen before it
                // reaches trackImpressions.
                fragment.trackingManager.trackImpressions(fragment.impressionCache.filterUnseen(impressions))
            }
            2 -> {
                val asset = value as ProgramAsset
                // Only a Series with a cdpOverridePageId opens that id as a regular content page;
                // any other asset, or a Series without the override, emits OpenCDP with the asset
                // id.
                val series = asset as? Series
                val genre = series?.cdpOverridePageId
                if (genre == null) {
                    val model = fragment.contentPageViewModel
                    model.mutableActions.tryEmit(TVContentPageViewModel.ContentPageAction.OpenCDP(asset.id))
                } else {
                    fragment.contentPageViewModel.openContentPage(genre, PageType.REGULAR_PAGE)
                }
            }
            3 -> {
                val episode = value as Episode
                val model = fragment.contentPageViewModel
                val mutableHeaderState = model.mutableHeaderState
                // A missing series title becomes an empty string; it fills the first
                // AssetHeaderContent argument and the episode title fills the second.
                val seriesTitle = episode.seriesTitle ?: ""
                // The lambda hands fromEpisode the GMT calendar from DateTimeUtils.
                val params = fromEpisode(episode) { DateTimeUtils.gmtCalendar }
                val content = AssetHeaderContent(seriesTitle, episode.title, "", params, null)
                mutableHeaderState.value = TVContentPageViewModel.HeaderState.ShowAsset(content, MediaPanelCardDisplayRatio.LANDSCAPE)
                model.updateBackground(episode.main16x9ImageWithMeta, null)
                fragment.hideHubChrome()
            }
            4 -> {
                val clip = value as Clip
                val model = fragment.contentPageViewModel
                val mutableHeaderState = model.mutableHeaderState
                val title = clip.title
                val params = fromClip(clip) { DateTimeUtils.gmtCalendar }
                // A clip has no separate series title, so its own title fills both of the first
                // two arguments.
                val content = AssetHeaderContent(title, title, "", params, null)
                mutableHeaderState.value = TVContentPageViewModel.HeaderState.ShowAsset(content, MediaPanelCardDisplayRatio.LANDSCAPE)
                model.updateBackground(clip.image, null)
                fragment.hideHubChrome()
            }
            else -> {
                // Checks run in order: error, then loading with no items, then having items; a
                // state that is loading but already has items shows them, and one that is neither
                // loading nor has items changes nothing.
                val contentPageState = value as ContentPageState
                if (contentPageState.error != null) {
                    fragment.binding!!.loadingOverlay.background.setVisible(false)
                    Timber.e(contentPageState.error?.cause, "Failed to load category page")
                    val context = fragment.requireContext()
                    // The dialog's action runs supplier case 3, which refetches the page with
                    // fetchPage(true).
                    ErrorDialog.showErrorDialog(context, { BaseContentPageSupplier(fragment, 3).invoke() })
                } else if (contentPageState.isLoading && !contentPageState.hasItems) {
                    fragment.binding!!.loadingOverlay.background.setVisible(true)
                    // The carousel is emptied while the overlay shows, so no earlier items stay
                    // behind it.
                    fragment.carousel?.setPanelItems(emptyList())
                } else if (contentPageState.hasItems) {
                    fragment.binding!!.loadingOverlay.background.setVisible(false)
                    @Suppress("UNCHECKED_CAST")
                    fragment.carousel?.setPanelItems(contentPageState.items as List<ContentPageItem>)
                }
            }
        }
    }
}
