/*
 * Dispatches one callback on kind. Five untyped slots change meaning with kind, and invoke casts
 * them and its single argument back. Kind 0 handles a seek request. Kind 1 rebinds a tab strip and
 * then notifies a listener. Kinds 2 to 5 track an end-screen event and then open similar titles on
 * a fragment or activity. The secondary constructor fixes kind 1.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenProgramAssetsRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenUpcomingEpisodeRecommendation
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.services.tracking.events.EndScreenEvent
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.TabsViewHolder
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity

/**
 * Callback shared by seek handling (kind 0), tab selection (kind 1) and the
 * end screen recommendations of the mobile (kinds 2, 3) and TV (kinds 4, 5) players.
 */
@Suppress("UNCHECKED_CAST")
class PlayerCallbackLambda(
    val kind: Int,
    val owner: Any?,
    val asset: Any?,
    val contentId: Any?,
    val recommendation: Any?,
) : (Any?) -> Unit {

    /**
     * The argument names do not match the slots they fill. The listener goes into contentId and
     * the RecyclerView into recommendation, which matches the casts in kind 1.
     */
    constructor(
        holder: TabsViewHolder,
        tabsData: CdpPageItem.TabsItem,
        recyclerView: RecyclerView,
        onTabClickListener: (CdpPageTab) -> Unit,
    ) : this(1, holder, tabsData, onTabClickListener, recyclerView)

    override fun invoke(value: Any?) {
        when (kind) {
            // Here owner is a nullable Boolean saying whether seeking is allowed. asset holds the
            // disabled-seek handler, contentId the seek function and recommendation the waiting
            // flag.
            0 -> {
                val position = value as Long
                val onSeekWhenDisabled = asset as () -> Unit
                val doSeek = contentId as (Long) -> Unit
                val waitingForSeek = recommendation as MutableState<Boolean>
                // false reports the blocked seek. true marks a seek as pending and then issues it
                // at the given position. null drops the request without calling anything.
                when (owner as Boolean?) {
                    false -> onSeekWhenDisabled()
                    true -> {
                        waitingForSeek.value = true
                        doSeek(position)
                    }
                    null -> Unit
                }
            }
            1 -> {
                val tab = value as CdpPageTab
                val holder = owner as TabsViewHolder
                val tabsData = asset as CdpPageItem.TabsItem
                val recyclerView = recommendation as RecyclerView
                val onTabClickListener = contentId as (CdpPageTab) -> Unit
                // A new TabsItem is built from the tapped tab and the existing tab list, then
                // bound to the holder.
                holder.bind(CdpPageItem.TabsItem(tab, tabsData.tabs))
                // indexOf gives -1 if the tab is not in tabsData.tabs, and that value is passed on
                // unchanged.
                recyclerView.n0(tabsData.tabs.indexOf(tab))
                // The listener runs only after the holder is rebound and the index is handed to
                // the RecyclerView.
                onTabClickListener(tab)
            }
            // Kinds 2 to 5 run the same steps. They differ only in the host cast from owner and
            // the recommendation type cast from recommendation. Both recommendation types supply
            // similarTitles.
            2 -> {
                val fragment = owner as FullScreenPlayerFragment
                val nextRecommendation = recommendation as EndScreenUpcomingEpisodeRecommendation
                val trackingManager = fragment.trackingManager
                // All four end-screen kinds use this same resource string as the event title.
                val eventTitle = fragment.getString(2132083955)
                // contentId may be null. Then the event gets a null asset id, and
                // openSimilarTitles gets a null id and title.
                val playableAsset = contentId as PlayableAsset?
                val assetId = playableAsset?.id
                // asset carries the origin, which is used in both the event and the navigation
                // call.
                val origin = asset as String?
                val event = EndScreenEvent.EndScreenOpenSimilarTitlesEvent(origin, eventTitle, null, assetId)
                // The event is tracked before openSimilarTitles is called.
                trackingManager.track(event)
                fragment.openSimilarTitles(
                    playableAsset?.id,
                    playableAsset?.title,
                    origin,
                    nextRecommendation.similarTitles,
                )
            }
            // This is the mobile fragment again, but with a program-assets recommendation.
            3 -> {
                val fragment = owner as FullScreenPlayerFragment
                val nextRecommendation = recommendation as EndScreenProgramAssetsRecommendation
                val trackingManager = fragment.trackingManager
                val eventTitle = fragment.getString(2132083955)
                val playableAsset = contentId as PlayableAsset?
                val assetId = playableAsset?.id
                val origin = asset as String?
                val event = EndScreenEvent.EndScreenOpenSimilarTitlesEvent(origin, eventTitle, null, assetId)
                trackingManager.track(event)
                fragment.openSimilarTitles(
                    playableAsset?.id,
                    playableAsset?.title,
                    origin,
                    nextRecommendation.similarTitles,
                )
            }
            // This is the TV activity with an upcoming-episode recommendation.
            4 -> {
                val activity = owner as TvPlayerActivity
                val nextRecommendation = recommendation as EndScreenUpcomingEpisodeRecommendation
                val trackingManager = activity.trackingManager
                val eventTitle = activity.getString(2132083955)
                val playableAsset = contentId as PlayableAsset?
                val assetId = playableAsset?.id
                val origin = asset as String?
                val event = EndScreenEvent.EndScreenOpenSimilarTitlesEvent(origin, eventTitle, null, assetId)
                trackingManager.track(event)
                activity.openSimilarTitles(
                    playableAsset?.id,
                    playableAsset?.title,
                    origin,
                    nextRecommendation.similarTitles,
                )
            }
            else -> {
                // Kind 5 and any other kind not matched above land here. The casts then decide
                // whether the call succeeds.
                val activity = owner as TvPlayerActivity
                val nextRecommendation = recommendation as EndScreenProgramAssetsRecommendation
                val trackingManager = activity.trackingManager
                val eventTitle = activity.getString(2132083955)
                val playableAsset = contentId as PlayableAsset?
                val assetId = playableAsset?.id
                val origin = asset as String?
                val event = EndScreenEvent.EndScreenOpenSimilarTitlesEvent(origin, eventTitle, null, assetId)
                trackingManager.track(event)
                activity.openSimilarTitles(
                    playableAsset?.id,
                    playableAsset?.title,
                    origin,
                    nextRecommendation.similarTitles,
                )
            }
        }
    }
}
