/*
 * Dispatches two-argument callbacks for several screens, with type choosing how first, second,
 * owner and captured are cast and used. Type 0 routes a custom URI's host and content id to the
 * main presenter's view. Type 1 sets either download bottom-sheet or popup-dialog state. Type 2
 * and the default select a survey option through a fragment's view model, and type 3 forwards a
 * clip click to a carousel. Each branch casts without checks, so callers must pass the types that
 * branch expects, or the cast throws.
 */
package se.tv4.tv4play.ui.mobile.main

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOption
import se.tv4.tv4play.ui.common.dialogs.ComposableDialogs
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyOptionListViewModel
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab
import se.tv4.tv4play.ui.mobile.discover.pages.DiscoverPagesFragmentDirections
import se.tv4.tv4play.ui.mobile.player.voting.SurveyOptionListFragment
import se.tv4.tv4play.ui.tv.page.ContentPageCarousel
import se.tv4.tv4playtab.R
import timber.log.Timber

// Shared two-argument callback; [type] selects which screen's behaviour runs.
class MainFunction2(val type: Int, val owner: Any?, val captured: Any?) : Function2<Any?, Any?, Unit> {

    /**
     * Needed for the unchecked generic casts to MutableState and List.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        when (type) {
            0 -> {
                // The host may be null; a null host falls through to the logging branches.
                val uriHost = first as String?
                val contentId = second as String
                // Every call below goes through view?., so nothing happens when the presenter has
                // no view attached.
                val presenter = (owner as BottomNavigationActivity).mainPresenter
                // The URI is only read for its "tab" query parameter: details or program with
                // tab=clip opens the Clips tab, otherwise the default tab.
                val uri = captured as Uri
                Timber.d("handleTV4UriData uriHost: %s, contentId: %s", uriHost, contentId)
                // A non-empty content id opens that specific item; an empty id only navigates to a
                // section.
                if (contentId.isNotEmpty()) {
                    when (uriHost) {
                        "details" -> presenter.view?.openCdp(contentId, if (uri.getQueryParameter("tab") == "clip") CdpPageTab.Clips else null)
                        "play", "news", "clips", "channel" -> presenter.view?.run { playerLauncher.launch(this, contentId, pagePanelSource = PagePanelSource.fromPageName("/")) }
                        "page" -> presenter.view?.run {
                            // Discover and discover pages are navigated to before the content
                            // page, so both sit beneath it in the back stack.
                            navController.navigate(R.id.discoverFragment, null, null)
                            navController.navigate(R.id.discoverPagesFragment, null, null)
                            // Arguments are built with the regular page type, an empty title and
                            // the content id, and only their bundle is passed to
                            // contentPageFragment.
                            val page = DiscoverPagesFragmentDirections.actionToContentPage()
                                .setType(PageType.REGULAR_PAGE.id)
                                .setTitle("")
                                .setId(contentId)
                            navController.navigate(R.id.contentPageFragment, page.arguments, null)
                        }
                        "program" -> presenter.view?.openCdp(contentId, if (uri.getQueryParameter("tab") == "clip") CdpPageTab.Clips else null)
                        "adobe" -> {
                            if ("assurance" == contentId) {
                            }
                        }
                        else -> Timber.d("Unknown custom uri scheme command: %s for contentId: %s", uriHost, contentId)
                    }
                } else {
                    // For example, host "clips" with an empty id opens discover and then clips,
                    // while an unlisted host is only logged.
                    when (uriHost) {
                        "news" -> presenter.view?.navigateToHome()
                        "clips" -> presenter.view?.run {
                            navController.navigate(R.id.discoverFragment, null, null)
                            navController.navigate(R.id.clipsFragment, null, null)
                        }
                        "channel" -> presenter.view?.run { navController.navigate(R.id.channelsFragment, null, null) }
                        else -> Timber.d("Unknown custom uri scheme command: %s without contentId", uriHost)
                    }
                }
            }
            1 -> {
                val downloadAction = first as DownloadAction
                val offlinePlayable = second as OfflineItem.OfflinePlayable
                val bottomSheetContent = owner as MutableState<OfflineItem.OfflinePlayable?>
                val popupDialogContent = captured as MutableState<ComposableDialogs.PopupDialogData?>
                when (downloadAction) {
                    // FAILED_RESUME puts the item into the bottom-sheet state; every other action
                    // opens the popup dialog with that action and item.
                    DownloadAction.FAILED_RESUME -> bottomSheetContent.value = offlinePlayable
                    else -> popupDialogContent.value = ComposableDialogs.PopupDialogData(downloadAction, offlinePlayable)
                }
            }
            2 -> {
                // The first argument is unused here and in the default branch.
                val option = second as SurveyPollOption
                val fragment = owner as SurveyOptionListFragment
                val survey = captured as SurveyPoll
                fragment.viewModel.selectOption(survey.id, option.id)
            }
            3 -> {
                val clip = first as Clip
                val currentClipList = second as List<Clip>
                val carousel = owner as ContentPageCarousel
                val item = captured as ContentPageItem
                // The panel id comes from the captured item's data, which must be a ClipsPanel.
                carousel.onClipClicked.invoke(clip, currentClipList, (item.data as ClipsPanel).id)
            }
            else -> {
                val option = second as SurveyPollOption
                // The TV survey fragment; its view model is the one its `by viewModel()` holds.
                val fragment = owner as Fragment
                val survey = captured as SurveyPoll
                // Passes the same survey id and option id pair as type 2 and differs only in how
                // the view model is reached.
                fragment.getViewModel<SurveyOptionListViewModel>().selectOption(survey.id, option.id)
            }
        }
    }
}
