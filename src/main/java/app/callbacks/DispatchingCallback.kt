/*
 * Packs many small UI, networking and serialization actions into one zero-argument function
 * object, with an integer case choosing which action runs. Each call to invoke casts the stored
 * receiver and argument to the types that case expects and then performs the action at once.
 * Nothing is kept between calls. Only cases 1 and 5 hand back a built object, an enum descriptor
 * or a DNS-over-HTTPS resolver, and every other case returns Unit. A receiver or argument of the
 * wrong type for its case fails at the cast with a ClassCastException.
 */
package app.callbacks

import android.content.Intent
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.lansano.otpublishers.headless.Internal.Helper.ClickTrackingHelper
import java.net.InetAddress
import java.net.UnknownHostException
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.api.clientgateway.impl.mappers.hasContent
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.notification.NotificationCenterMessage
import se.tv4.tv4play.ui.common.offline.ProgramHeader
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayerActivity
import se.tv4.tv4play.ui.common.sports.model.SportsTableauItem
import se.tv4.tv4play.ui.common.tracking.getVisibleImpressions
import se.tv4.tv4play.ui.mobile.cdp.CdpCallback
import se.tv4.tv4play.ui.mobile.myaccount.notifications.NotificationCenterMessagesAdapter
import se.tv4.tv4play.ui.mobile.myaccount.settings.DownloadsSettingsActivity
import se.tv4.tv4play.ui.mobile.offline.MyDownloadsFragment
import se.tv4.tv4play.ui.mobile.sports.adapters.SportsTableauAdapter
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpSwitchFunction
import se.tv4.tv4play.ui.tv.cdp.CdpActivity
import se.tv4.tv4play.ui.tv.cdp.CdpMoreEpisodesActivity
import se.tv4.tv4play.ui.tv.cdp.CdpSimilarTitlesActivity
import se.tv4.tv4play.ui.tv.cdp.ParcelableSeason
import se.tv4.tv4play.ui.tv.cdp.ParcelableUpcomingEpisode
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.tv.contextmenu.movieToConfig
import se.tv4.tv4play.ui.tv.contextmenu.seriesToConfig
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.lists.multiple.ImpressionHierarchyChangeListener
import se.tv4.tv4play.ui.tv.lists.multiple.ImpressionScrollListener
import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListAdapter
import se.tv4.tv4play.ui.tv.page.ConstraintUpdater
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel
import se.tv4.tv4play.ui.tv.page.adapters.ChannelPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.ClipsPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.ContinueWatchingPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.EpisodesPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.MediaPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.SportEventsPanelAdapter
import se.tv4.tv4play.ui.tv.page.headers.ThemeModulePanelHeaderFragment
import se.tv4.tv4play.ui.tv.sports.adapters.TvSportsTableauAdapter
import timber.log.Timber

/**
 * caseId picks the action, receiver is the object it acts on, and argument is its single input.
 * Both are untyped so one class can serve every case. Any caseId outside 0 to 28, negative values
 * included, reaches the else branch and is handled as a theme header fragment opening a page.
 */
class DispatchingCallback(val caseId: Int, val receiver: Any?, val argument: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            // Only the tapped tableau item's sport event reaches the view holder's listener, not
            // the item wrapper.
            0 -> with(receiver as TvSportsTableauAdapter.SportEventViewHolder) {
                sportEventClickListener((argument as SportsTableauItem.SportEventItem).sportEvent)
            }
            // Builds a descriptor named by the argument string whose element count is the number
            // of enum constants, then adds each constant's name in declaration order. For an enum
            // with three constants the descriptor gets three elements. The descriptor is returned
            // instead of Unit.
            1 -> return with(receiver as EnumSerializer<*>) {
                val enumValues = values
                EnumDescriptor(argument as String, enumValues.size).apply {
                    enumValues.forEach {
                        addElement(it.name)
                    }
                }
            }
            2 -> with(receiver as SportsTableauAdapter.SportEventViewHolder) {
                onSportEventClicked((argument as SportsTableauItem.SportEventItem).sportEvent)
            }
            3 -> {
                // Writing the Compose state publishes the new player to every composable that
                // reads it.
                val newPlayer = receiver as Player
                (argument as MutableState<Player>).value = newPlayer
            }
            4 -> (receiver as ConnectivityHelper).connectivityManager.unregisterNetworkCallback(argument as ConnectivityManager.NetworkCallback)
            // Returns a DNS-over-HTTPS resolver that sends its queries through this client to the
            // URL held in remote config. toHttpUrl throws IllegalArgumentException if that URL is
            // malformed, so no resolver is built then.
            5 -> return with(receiver as OkHttpClient) {
                val remoteConfigCache = argument as RemoteConfigCache
                val dns = DnsOverHttps.Builder().client(this).url(remoteConfigCache.provideRemoteConfig().dnsUrl.toHttpUrl())
                // Each fallback entry is parsed on its own, so an unreadable entry is logged and
                // dropped without losing the rest. With entries A, bad, B the bootstrap list
                // becomes A and B.
                val fallbackIps = remoteConfigCache.provideRemoteConfig().fallbackIps.mapNotNull {
                    try {
                        InetAddress.getByName(it)
                    } catch (e: UnknownHostException) {
                        Timber.m(e, "Failed to read fallback DNS lookup IP $it")
                        null
                    }
                }
                // No usable fallback addresses means no bootstrap hosts at all
                dns.bootstrapDnsHosts(fallbackIps.ifEmpty { null })
                dns.build()
            }
            6 -> {
                // The retry action always runs before the close action. If onRetry throws, onClose
                // is not reached.
                val onRetry = receiver as (() -> Unit)
                val onClose = argument as (() -> Unit)
                onRetry()
                onClose()
            }
            // Passes the Boolean value the state holds at this moment, not the state, so later
            // changes are not seen by the callback.
            7 -> with(receiver as CdpCallback) {
                invoke((argument as MutableState<Boolean>).value)
            }
            // Works like case 7 but for a plain Boolean function; the in-place cast lets
            // argument.value be read as a Boolean.
            8 -> with(receiver as ((Boolean) -> Unit)) {
                argument as MutableState<Boolean>
                invoke(argument.value)
            }
            // The callback receives the trailer URL first and the cdpAssetId second.
            9 -> with(receiver as ((String, String) -> Unit)) {
                with(argument as RecommendedProgramAsset) {
                    invoke(trailerUrl, cdpAssetId)
                }
            }
            10 -> {
                // Interpreted as "Press RIGHT on the remote"
                val bigScreen = receiver as View
                // The flag is true only while the synthetic DOWN and UP events are being
                // dispatched, so code reading it during that key handling sees true. It is set
                // back to false right after the UP event.
                with(argument as MutableState<Boolean>) {
                    value = true
                    bigScreen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
                    bigScreen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
                    value = false
                }
            }
            // If the adapter has no callback set, the message is dropped and nothing happens.
            11 -> with(receiver as NotificationCenterMessagesAdapter) {
                val message = argument as NotificationCenterMessage
                callback?.invoke(message)
            }
            // Opens the downloads settings screen from the fragment's context, then reports true
            // to the argument callback. requireContext throws IllegalStateException when the
            // fragment is not attached, and then neither step happens.
            12 -> with(receiver as MyDownloadsFragment) {
                argument as (Boolean) -> Unit
                val context = requireContext()
                val intent = Intent(context, DownloadsSettingsActivity::class.java)
                context.startActivity(intent)
                argument(true)
            }
            13 -> {
                // A null receiver function means the header is ignored without error.
                val header = argument as ProgramHeader
                (receiver as ((ProgramHeader) -> Unit)?)?.invoke(header)
            }
            14 -> with(receiver as CdpActivity) {
                // The argument string is the asset id for the trailer intent, built with the
                // application context and the flags true and false.
                startActivity(TrailerPlayerActivity.newIntent(argument as String, applicationContext, true, false))
            }
            15 -> with (receiver as CdpActivity) {
                val series = argument as SeriesWithCdpContent
                val seriesId = series.id
                // Null when the color events hold no value or no ambience color, in which case the
                // color resource below is used.
                val ambienceColor = uiColorViewModel.colorEvents.value?.ambienceColor
                val title = series.title
                val seasons = series.allSeasons

                val intent = Intent(this, CdpMoreEpisodesActivity::class.java)
                intent.putExtra("ARG_SERIES_ID", seriesId)
                intent.putExtra("ARG_TITLE", title)
                // Null when the series has no upcoming episode, and the extra is then stored as
                // null. The Boolean passed to the parcel is the negation of upsell.hasContent, so
                // an episode with upsell content gets false.
                val upcomingEpisode = series.upcomingEpisode?.let {
                    ParcelableUpcomingEpisode(
                        it.id,
                        it.title,
                        it.seasonId,
                        it.seasonTitle,
                        it.displayTitle,
                        it.image16x9,
                        it.playableFrom?.readableDate,
                        it.playableFrom?.readableDateLong,
                        it.playableFrom?.readableDateTime,
                        it.playableFrom?.iso,
                        !it.upsell.hasContent,
                        it.upsell,
                        it.logoImage,
                        it.image16x9Annotated
                    )
                }
                intent.putExtra("ARG_UPCOMING_EPISODE", upcomingEpisode)
                // Each season is reduced to episode count, id and title in that order. The list is
                // copied into an ArrayList because putParcelableArrayListExtra takes that type.
                intent.putParcelableArrayListExtra(
                    "ARG_SEASONS",
                    ArrayList(seasons.map { ParcelableSeason(it.numberOfEpisodes, it.id, it.title) }),
                )
                intent.putExtra(
                    "ARG_BACKGROUND_COLOR",
                    // falls back to the default background color resource
                    ambienceColor ?: ContextCompat.getColor(this, 2131099682)
                )
                // Launching through the result launcher lets this activity receive the episode
                // screen's result.
                playerResultLauncher.launch(intent)
            }
            16 -> with(receiver as CdpMoreEpisodesActivity) {
                val seasonId = (argument as ParcelableSeason).id
                // initialSeasonId is stored before the view model is asked to select the season,
                // so both agree once selection starts. Loading-more on the episode list is
                // switched off afterwards.
                initialSeasonId = seasonId
                viewModel.selectSeason(seasonId)
                binding.episodeList.setLoadingMoreData(false)
            }
            17 -> with(receiver as CdpSimilarTitlesActivity) {
                val programAsset = argument as ProgramAsset
                // Only movies and series map to a context-menu config. Any other asset throws
                // IllegalArgumentException before a fragment is created.
                val index = when (programAsset) {
                    is Movie -> movieToConfig(programAsset)
                    is Series -> seriesToConfig(programAsset)
                    else -> throw IllegalArgumentException("Invalid ProgramAsset class")
                }
                // The panel source comes from this activity's own page path.
                val pagePanel = PagePanelSource.fromPageName(buildPagePath())
                val fragment = ContextMenuFragment.newInstance(index, pagePanel)
                if (!fragment.K()) {
                    fragment.I0(y(), "ContextMenuFragment")
                }
            }
            18 -> with(receiver as TV4BasicListView) {
                val adapter = argument as TV4MultipleListAdapter
                // Items already on screen are reported to the adapter right away. Pending
                // impressions are then cleared before the scroll and hierarchy listeners are
                // attached with the same adapter.
                val initialImpressions = getVisibleImpressions(this)
                adapter.impressionCallback(initialImpressions)
                pendingImpressions?.clear()
                j(ImpressionScrollListener(adapter))
                setOnHierarchyChangeListener(ImpressionHierarchyChangeListener(this, adapter))
            }
            // Cases 19 and 20 both apply the constraint set through a ConstraintUpdater, and case
            // 21 applies it through a CdpSwitchFunction.
            19 -> with(receiver as ConstraintUpdater) {
                invoke(argument as ConstraintSet)
            }
            20 -> with(receiver as ConstraintUpdater) {
                invoke(argument as ConstraintSet)
            }
            21 -> with(receiver as CdpSwitchFunction) {
                invoke(argument as ConstraintSet)
            }
            // Both channel view holder kinds hand the tapped channel to their own click handler.
            22 -> with(receiver as ChannelPanelAdapter.ChannelStandardAssetViewHolder) {
                onChannelAssetClicked(argument as se.tv4.tv4play.domain.model.content.channel.Channel)
            }
            23 -> with(receiver as ChannelPanelAdapter.ChannelVirtualAssetViewHolder) {
                onChannelAssetClicked(argument as se.tv4.tv4play.domain.model.content.channel.Channel)
            }
            24 -> with(receiver as ClipsPanelAdapter.ClipViewHolder) {
                with(argument as se.tv4.tv4play.domain.model.content.clip.Clip) {
                    // Assets without metadata skip tracking but still reach the click handler
                    // below. When metadata exists, the click is tracked first, with the same event
                    // object passed as both event and payload.
                    assetMetaData?.let {
                        val event = it.toClickEvent()
                        ClickTrackingHelper.track(trackingManager, event, "clickEvent", event)
                    }
                    onClipClicked(this)
                }
            }
            25 -> with(receiver as ContinueWatchingPanelAdapter.PlayableViewHolder) {
                with(argument as ContinueWatchingContent.ContinueWatchingItem) {
                    // Follows the same track-then-click order as the clip case, but the handler
                    // receives the item's playable asset rather than the item.
                    assetMetaData?.let {
                        val event = it.toClickEvent()
                        ClickTrackingHelper.track(trackingManager, event, "clickEvent", event)
                    }
                    onItemClicked(playableAsset)
                }
            }
            26 -> with(receiver as EpisodesPanelAdapter.EpisodeViewHolder) {
                with(argument as se.tv4.tv4play.domain.model.content.series.Episode) {
                    // Episodes are tracked and dispatched in the same order as clips.
                    assetMetaData?.let {
                        val event = it.toClickEvent()
                        ClickTrackingHelper.track(trackingManager, event, "clickEvent", event)
                    }
                    onEpisodeClicked(this)
                }
            }
            27 -> with(receiver as MediaPanelAdapter.ProgramAssetViewHolder) {
                with(argument as ProgramAsset) {
                    // Program assets follow the same order, ending in the holder's clickListener.
                    assetMetaData?.let {
                        val event = it.toClickEvent()
                        ClickTrackingHelper.track(trackingManager, event, "clickEvent", event)
                    }
                    clickListener(this)
                }
            }
            28 -> with(receiver as SportEventsPanelAdapter.SportEventViewHolder) {
                with(argument as SportEvent) {
                    // Sport events are tracked the same way before onClicked runs.
                    assetMetaData?.let {
                        val event = it.toClickEvent()
                        ClickTrackingHelper.track(trackingManager, event, "clickEvent", event)
                    }
                    onClicked(this)
                }
            }
            else -> with(receiver as ThemeModulePanelHeaderFragment) {
                // The page's id and type are passed to the fragment's view model after casting it
                // to the TV content page view model.
                with(argument as Page) {
                    (tvContentPageViewModel as TVContentPageViewModel).openContentPage(id, type)
                }
            }
        }
        // Every case except 1 and 5 ends here, so callers get Unit for the side-effect-only
        // actions.
        return Unit
    }
}
