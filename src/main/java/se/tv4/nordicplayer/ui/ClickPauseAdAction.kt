/*
 * Runs one of thirteen click behaviours, picked by caseIndex when invoked, and each behaviour
 * casts the four untyped argument slots to the types it expects. The ad cases report a click to
 * the Player and open the ad's destination through an activity-result launcher. The end-screen
 * cases hand recommendation cards to a player screen, and the clip cases track a click and may
 * launch the TV player. The header and search cases track the click and open content. Every field
 * is a val, so one instance can be invoked repeatedly with the same captured arguments.
 */
package se.tv4.nordicplayer.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import se.tv4.nordicplayer.ads.AdEvent
import se.tv4.nordicplayer.ads.AdEventType
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.PauseAdEventType
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenProgramAssetsRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenUpcomingEpisodeRecommendation
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment
import se.tv4.tv4play.ui.tv.cdp.CdpClipsActivity
import se.tv4.tv4play.ui.tv.clips.ClipsFragment
import se.tv4.tv4play.ui.tv.page.headers.SingleModulePanelHeaderFragment
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity
import se.tv4.tv4play.ui.tv.search.SearchFragment

/**
 * Click handler shared by several screens; [caseIndex] selects the action run with the captured arguments.
 */
class ClickPauseAdAction(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
) : () -> Unit {
    /**
     * Builds the ad-click variant, case 1. It reorders its parameters so that firstArg holds the
     * destination Uri, secondArg the launcher, thirdArg the player and fourthArg the ad state,
     * which matches the casts in case 1.
     */
    constructor(
        player: Player,
        state: AdState,
        destinationUrl: Uri?,
        launcher: ManagedActivityResultLauncher<*, *>,
    ) : this(
        1,
        destinationUrl,
        launcher,
        player,
        state,
    )

    /**
     * The slot types are tied to caseIndex only by the casts below. A slot holding another type
     * throws ClassCastException, and a null in a slot cast to a non-null type also fails, so only
     * the casts to nullable types accept null.
     */
    override fun invoke() {
        // Any value outside 0 to 11, including negatives, falls through to the else branch, which
        // treats the slots as a search click on a ProgramAsset.
        when (caseIndex) {
            0 -> {
                // The cast is to a nullable type, so a pause ad with no destination still reaches
                // launchRedirect, with null.
                val destinationUrl = firstArg as Uri?
                val launcher = secondArg as ManagedActivityResultLauncher<*, *>
                val player = thirdArg as Player
                val pauseAd = fourthArg as PauseAd
                // The redirect is started before the click event is reported; case 1 uses the
                // opposite order.
                launchRedirect(destinationUrl, launcher)
                // Reports the click for this specific pause ad through onPauseAd, which is a
                // separate channel from the onAdEvent call used in case 1.
                player.onPauseAd(PauseAdEvent(PauseAdEventType.CLICK, pauseAd))
            }

            1 -> {
                val player = thirdArg as Player
                val state = fourthArg as AdState
                val launcher = secondArg as ManagedActivityResultLauncher<*, *>
                // state.ad is read when the click happens, and the event carries that ad.
                player.onAdEvent(AdEvent(AdEventType.CLICK, state.ad))
                // firstArg is cast inline as a nullable Uri, so a null destination passes through
                // to launchRedirect.
                launchRedirect(firstArg as Uri?, launcher)
            }

            // Cases 2 and 3 differ only in the recommendation type whose recommendedTitles are
            // forwarded. Both pass the current asset's id and title, and these are null when
            // secondArg is null.
            2 -> {
                val fragment = firstArg as FullScreenPlayerFragment
                val current = secondArg as PlayableAsset?
                val type = thirdArg as String?
                val controller = fourthArg as EndScreenProgramAssetsRecommendation
                fragment.navigateToRecommendedTitles(
                    currentAssetId = current?.id,
                    currentAssetTitle = current?.title,
                    recommendationType = type,
                    cardController = controller.recommendedTitles,
                )
            }

            3 -> {
                val fragment = firstArg as FullScreenPlayerFragment
                val current = secondArg as PlayableAsset?
                val type = thirdArg as String?
                val controller = fourthArg as EndScreenUpcomingEpisodeRecommendation
                fragment.navigateToRecommendedTitles(
                    currentAssetId = current?.id,
                    currentAssetTitle = current?.title,
                    recommendationType = type,
                    cardController = controller.recommendedTitles,
                )
            }

            // Clip click on CdpClipsActivity. The click is always tracked first, and the TV player
            // is launched only when clip.hasSubtitles is true; otherwise tracking is the only
            // effect.
            4 -> {
                val trackingData = firstArg as PanelMetaData
                val clip = secondArg as Clip
                val activity = thirdArg as CdpClipsActivity
                val panel = fourthArg as ClipsPanel
                // Combines the panel's tracking data with the clicked clip's asset id, so the
                // click event names both the panel and the clip.
                val assetMetaData = AssetMetaData(
                    trackingData,
                    clip.assetId,
                )
                activity.trackingManager.value.trackEvent(assetMetaData.toClickEvent())
                // Every item of the panel is passed as the playlist, alongside the clicked clip's
                // asset id.
                val items = panel.content.items
                if (clip.hasSubtitles) {
                    // Passes the activity's playerResultLauncher as callerRegistry together with
                    // its current page id; case 5 sends no callerRegistry.
                    activity.tvPlayerLauncher.value.launch(
                        activity,
                        clip.assetId,
                        callerRegistry = activity.playerResultLauncher,
                        playlist = items,
                        pageId = activity.currentPageId(),
                    )
                }
            }

            // Same flow as case 4, but for ClipsFragment. The context comes from requireContext,
            // which throws if the fragment is not attached, and a null fragment pageId is sent as
            // an empty string.
            5 -> {
                val trackingData = firstArg as PanelMetaData
                val clip = secondArg as Clip
                val fragment = thirdArg as ClipsFragment
                val panel = fourthArg as ClipsPanel
                val assetMetaData = AssetMetaData(
                    trackingData,
                    clip.assetId,
                )
                fragment.trackingManager.value.trackEvent(assetMetaData.toClickEvent())
                val items = panel.content.items
                if (clip.hasSubtitles) {
                    fragment.tvPlayerLauncher.value.launch(
                        fragment.requireContext(),
                        clip.assetId,
                        playlist = items,
                        pageId = fragment.pageId ?: "",
                    )
                }
            }

            // Header play click. Tracking happens only when trackingData is non-null, but
            // startPlayback for assetId in panelId runs either way.
            6 -> {
                val trackingData = firstArg as AssetMetaData?
                val fragment = secondArg as SingleModulePanelHeaderFragment
                val assetId = thirdArg as String
                val panelId = fourthArg as String
                trackingData?.let { fragment.trackingManager.value.trackEvent(it.toClickEvent()) }
                fragment.viewModel.value.startPlayback(assetId, panelId)
            }

            // Header link click, following the same pattern as case 6, except that it opens the
            // content page pageId with the given PageType.
            7 -> {
                val trackingData = firstArg as PanelMetaData?
                val fragment = secondArg as SingleModulePanelHeaderFragment
                val pageId = thirdArg as String
                val type = fourthArg as PageType
                trackingData?.let { fragment.trackingManager.value.trackEvent(it.toClickEvent()) }
                fragment.viewModel.value.openContentPage(
                    pageId,
                    type,
                )
            }

            // Cases 8 and 9 are the TV counterparts of cases 2 and 3. They call
            // openRecommendedTitles on TvPlayerActivity with the same arguments.
            8 -> {
                val fragment = firstArg as TvPlayerActivity
                val current = secondArg as PlayableAsset?
                val type = thirdArg as String?
                val controller = fourthArg as EndScreenProgramAssetsRecommendation
                fragment.openRecommendedTitles(
                    currentAssetId = current?.id,
                    currentAssetTitle = current?.title,
                    recommendationType = type,
                    cardController = controller.recommendedTitles,
                )
            }

            9 -> {
                val fragment = firstArg as TvPlayerActivity
                val current = secondArg as PlayableAsset?
                val type = thirdArg as String?
                val controller = fourthArg as EndScreenUpcomingEpisodeRecommendation
                fragment.openRecommendedTitles(
                    currentAssetId = current?.id,
                    currentAssetTitle = current?.title,
                    recommendationType = type,
                    cardController = controller.recommendedTitles,
                )
            }

            // Cases 10, 11 and else differ only in the asset type, which is Movie, Series or
            // ProgramAsset. Each passes the asset to onAssetClicked together with the list and the
            // tracking data.
            10 -> {
                val fragment = firstArg as SearchFragment
                // The cast to List<*> checks only that the slot holds a List; the element types
                // are not checked.
                val controller = secondArg as List<*>
                val asset = thirdArg as Movie
                val trackingData = fourthArg as PanelMetaData
                fragment.onAssetClicked(controller, asset, trackingData)
            }

            11 -> {
                val fragment = firstArg as SearchFragment
                val controller = secondArg as List<*>
                val asset = thirdArg as Series
                val trackingData = fourthArg as PanelMetaData
                fragment.onAssetClicked(controller, asset, trackingData)
            }

            else -> {
                val fragment = firstArg as SearchFragment
                val controller = secondArg as List<*>
                val program = thirdArg as ProgramAsset
                val trackingData = fourthArg as PanelMetaData
                fragment.onAssetClicked(controller, program, trackingData)
            }
        }
    }
}
