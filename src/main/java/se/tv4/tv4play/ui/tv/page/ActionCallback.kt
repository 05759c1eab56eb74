/*
 * Dispatches content page card callbacks to a BaseContentPageFragment, choosing the behaviour by
 * the actionId fixed at construction. As a two-argument function it receives untyped values and
 * casts them per branch, so a caller must pass the pair of types that branch expects or a
 * ClassCastException follows. Branches open the context menu or another page, update the header
 * and background through the fragment's view model, start playback, open the channel tableau or
 * show a counted tooltip snackbar; several also hide the hub chrome.
 */
package se.tv4.tv4play.ui.tv.page

import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio
import se.tv4.tv4play.domain.model.content.panel.Panel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.widgets.labels.fromProgram
import se.tv4.tv4play.ui.common.widgets.snackbar.NordicSnackbar
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.tv.page.headers.AssetHeaderContent
import se.tv4.tv4playtab.R

class ActionCallback(
    val fragment: BaseContentPageFragment,
    val actionId: Int,
) : Function2<Any, Any?, Unit> {
    /**
     * p1 and p2 mean different things for each actionId; the casts in each branch are the only
     * check.
     */
    override fun invoke(p1: Any, p2: Any?) {
        when (actionId) {
            0 -> {
                val menuConfig = p1 as ContextMenuConfig
                val panelId = p2 as String
                val pageId = fragment.pageId
                val pageSource = fragment.pagePath()
                val contextMenuFragment = ContextMenuFragment.newInstance(menuConfig, PagePanelSource(panelId, pageId, "", pageSource, null))
                // The tag lookup keeps a second context menu from opening while one is still
                // attached to the parent fragment manager.
                if (fragment.parentFragmentManager.findFragmentByTag("ContextMenuFragment") == null) {
                    contextMenuFragment.show(fragment.parentFragmentManager, "ContextMenuFragment")
                }
                return
            }
            1 -> {
                val pageId = p1 as String
                val pageType = p2 as PageType
                fragment.contentPageViewModel.openContentPage(pageId, pageType)
                return
            }
            2 -> {
                val programAsset = p1 as ProgramAsset
                val ratio = p2 as MediaPanelCardDisplayRatio
                // The header shows the focused program's title, brief synopsis, genres joined with
                // a comma and space (for example "Drama, Crime") and the brand logo URL when there
                // is one.
                fragment.contentPageViewModel.mutableHeaderState.value = TVContentPageViewModel.HeaderState.ShowAsset(
                    assetHeaderContent = AssetHeaderContent(
                        title = programAsset.title,
                        description = programAsset.synopsis.brief,
                        genres = programAsset.genres.joinToString(", "),
                        labelParams = fromProgram(programAsset),
                        brandedLogo = programAsset.images.brandLogo?.url
                    ), ratio = ratio
                )
                // Only landscape cards set the 16:9 main image and trailer as background; any
                // other ratio clears both by passing nulls.
                if (ratio == MediaPanelCardDisplayRatio.LANDSCAPE) {
                    fragment.contentPageViewModel.updateBackground(programAsset.images.main16x9, programAsset.trailer)
                } else {
                    fragment.contentPageViewModel.updateBackground(null, null)
                }
                fragment.hideHubChrome()
                return
            }
            3 -> {
                val episode = p1 as Episode
                val panelId = p2 as String
                fragment.contentPageViewModel.startPlayback(episode.id, panelId)
                return
            }
            4 -> {
                val channel = p1 as Channel
                val panelId = p2 as String
                // Playback starts when the user is not logged in or the channel grants access; a
                // logged-in user without access gets no action here.
                if (!fragment.userStore.user.isLoggedIn() || channel.hasAccess)
                    fragment.contentPageViewModel.startPlayback(channel.id, panelId)
                return
            }
            5 -> {
                val channel = p1 as Channel
                val panelId = p2 as String
                fragment.contentPageViewModel.mutableActions.tryEmit(
                    TVContentPageViewModel.ContentPageAction.OpenChannelTableau(channel.id)
                )
                // Setting the counter to 3 stops the tooltip in actionId 7, which only shows while
                // the count is below 3, once the tableau has been opened.
                fragment.infoToastersStore.shownCount = 3
                return
            }
            6 -> {
                val playableAsset = p1 as PlayableAsset
                val panelId = p2 as String
                fragment.contentPageViewModel.startPlayback(playableAsset.id, panelId)
                return
            }
            7 -> {
                val channel = p1 as Channel
                val hasFocus = p2 as Boolean
                if (hasFocus) {
                    // The tooltip shows on at most three focus gains: counts 0, 1 and 2 each show
                    // it and step the counter, and at 3 it stops.
                    if (fragment.infoToastersStore.shownCount < 3) {
                        NordicSnackbar(fragment.binding!!.root)
                            .show(
                                iconResId = R.drawable.ecg_140,
                                message = fragment.getString(R.string.tooltip_start_thematic_starting_point)
                            )
                        fragment.infoToastersStore.shownCount = fragment.infoToastersStore.shownCount + 1
                    }
                } else {
                    // Losing focus puts the channel banner in the background without a trailer.
                    fragment.contentPageViewModel.updateBackground(channel.banner, null)
                }
                fragment.hideHubChrome()
                return
            }
            else -> {
                // Any actionId not matched above, including negative ones, is handled as a panel
                // focus with optional tracking metadata.
                val panel = p1 as Panel
                val metaData = p2 as PanelMetaData?
                fragment.contentPageViewModel.updateHeaderForPanel(panel, metaData)
                fragment.hideHubChrome()
                return
            }
        }
    }
}
