/*
 * Hosts full-screen video playback in a fragment. When the view is created it builds a
 * LocalPlayerImpl from configuration chosen by offline or normal mode, starts player set-up
 * coroutines on the view lifecycle, and hands the player to a Compose tree set on the binding's
 * composeView. The composable methods draw on a player: renderPlayer shows the player screen with
 * channel, episode and start-over actions, a spinner, a content warning and an error panel;
 * renderEndScreen chooses from end-credits and playback state between closing, an autoplay panel
 * or navigation to recommended titles; renderVotingOverlay places the poll toaster and sidebar by
 * orientation. The view models come from the activity scope and are shared, and
 * PlayerPollViewModel is fed the player's wall-clock position and the orientation, refreshed on
 * resume and cleared when the view is destroyed.
 */
package se.tv4.tv4play.ui.mobile.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.player.cast.CastProviderImpl
import se.tv4.nordicplayer.service.offline.manager.DownloadManagerImpl
import se.tv4.nordicplayer.state.EndCreditsState
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.ui.CustomContent
import se.tv4.nordicplayer.ui.CustomContentVideoAlignment
import se.tv4.nordicplayer.ui.PlaybackErrorContent
import se.tv4.nordicplayer.ui.Overrides
import se.tv4.nordicplayer.ui.PlayerScreen
import se.tv4.nordicplayer.ui.UiType
import se.tv4.nordicplayer.ui.cast.castStatusDisplay
import se.tv4.nordicplayer.ui.isPlayingAd
import se.tv4.nordicplayer.video.VideoType
import se.tv4.nordicplayer.view.AdsDisplayImpl
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenProgramAssetsRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenUpcomingEpisodeRecommendation
import se.tv4.tv4play.domain.model.content.misc.getSummary
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.services.account.LogoutAllAction
import se.tv4.tv4play.services.image.impl.BlurHash
import se.tv4.tv4play.services.offline.OfflineProgressService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.legacy.tv4.streaming.StreamPlayerTracker
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenNextEpisodeRecommendation
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenOtherProgramEpisodeRecommendation
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenProgramRecommendationCountdown
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenUpcomingEpisodeRecommendation as EndScreenUpcomingEpisodeContent
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.player.ui.LoadingSpinner
import se.tv4.tv4play.ui.common.player.viewmodel.NavigatorViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerEpisodesViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.common.util.device.getTargetPlatform
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.pip.PipManager
import se.tv4.tv4play.ui.mobile.page.adapter.holders.EndScreenActionLambda
import se.tv4.tv4play.ui.mobile.pip.EnablePip
import se.tv4.tv4play.ui.mobile.player.config.CastProviderHolder
import se.tv4.tv4play.ui.mobile.player.voting.VotingSidebar
import se.tv4.tv4play.ui.mobile.player.voting.VotingToaster
import se.tv4.tv4play.ui.mobile.util.isLandscape
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentFullscreenPlayerBinding
import timber.log.Timber

/**
 * Services come from Koin's inject() and are resolved lazily on first use. View models come from
 * activityViewModel(), so they are scoped to the host activity and keep their state when this
 * fragment's view is rebuilt.
 */
class FullScreenPlayerFragment : BaseFragment() {

    val trackingManager: TrackingManager by inject()
    val streamPlayerTracker: StreamPlayerTracker by inject()

    val playerViewModel: PlayerViewModel by activityViewModel()
    val playerEpisodesViewModel: PlayerEpisodesViewModel by activityViewModel()
    internal val navigatorViewModel: NavigatorViewModel by activityViewModel()

    val playerConfigurationProvider: PlayerConfigurationProvider by inject()
    val castProviderHolder: CastProviderHolder by inject()
    internal val fontFamily: FontFamily by inject()
    val crashLogger: CrashLogger by inject()
    val logoutAllAction: LogoutAllAction by inject()
    val offlineProgressService: OfflineProgressService by inject()
    val playerPollViewModel: PlayerPollViewModel by activityViewModel()
    private val remoteConfigCache: RemoteConfigCache by inject()

    var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!,
     * relying on that window.
     */
    var binding: FragmentFullscreenPlayerBinding? = null

    /**
     * Re-read on every access, so it yields null whenever the host is not a BaseActivity or has no
     * manager value, and every caller treats null as "no picture-in-picture".
     */
    private val pipManager: PipManager?
        get() = (activity as? BaseActivity)?.pipManager?.value

    /**
     * Voting needs both the remote switch and the per-content flag; for example, remote enabled
     * but isPollFeatureEnabled false gives false, and no polls are monitored for that content.
     */
    fun isRemoteFeatureEnabled(playable: ContentState.Playable): Boolean =
        remoteConfigCache.getConfig().isMobilePlayerVotingEnabled && playable.isPollFeatureEnabled

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and not attached to container; the root
        // is returned so the fragment framework attaches it.
        val binding = FragmentFullscreenPlayerBinding.inflate(layoutInflater)
        Timber.d("onCreateView")
        // Kept so onViewCreated can reach composeView after this method returns.
        this.binding = binding
        return binding.root
    }

    /**
     * Passes the four values straight through to navigatorViewModel in the same order; the
     * end-screen branches and autoplay panels all route through here.
     */
    private fun navigateToRecommendedTitles(
        title: String?,
        id: String?,
        planLabel: String?,
        videoIds: List<Any>
    ) {
        navigatorViewModel.navigateToRecommendedTitles(title, id, planLabel, videoIds)
    }

    override fun onDestroyView() {
        // The reference is dropped before super so nothing reaches a view that is being torn down.
        this.binding = null
        super.onDestroyView()
        // Poll state is cleared on every view teardown; onViewCreated and onResume start it again
        // when a new view appears.
        playerPollViewModel.pollService.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, so poll data is refreshed
        // each time the screen becomes active.
        playerPollViewModel.pollService.refreshPolls()
    }

    /**
     * Builds the whole player for this view. The coroutines it starts use viewLifecycleOwner's
     * scope, so they are cancelled when the view is destroyed, not when the fragment is.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        (activity as? BaseActivity)?.let { baseActivity ->
            // Immersive sticky full screen: hides the status and navigation bars
            baseActivity.window.decorView.systemUiVisibility = 4871
            baseActivity.setSupportActionBar(null)
        }
        // Seeds the orientation flag before any composition reads it; onConfigurationChanged keeps
        // it current afterwards.
        playerPollViewModel.isLandscapeState.value = requireContext().isLandscape()
        // Falls back to an empty string when there are no arguments or the key is absent; the
        // value is passed to InitPlayerTheme, and renderChannelSelector reads the same key again.
        val argument = arguments?.getString("tv4playandroid.app") ?: ""

        Timber.d("initPlayer")
        val application = requireActivity().application
        // One mode decides the client config, both player configs and the download manager config,
        // so every player part runs either fully offline or fully normal.
        val mode = if (playerViewModel.isOffline) PlayerMode.OFFLINE else PlayerMode.NORMAL
        val clientConfig = playerConfigurationProvider.getClientConfig(
            mode,
            requireContext(),
            resources.displayMetrics
        )
        val adsDisplay = AdsDisplayImpl(requireContext())
        // This config goes only to DownloadManagerImpl; the player itself receives the result of a
        // separate getPlayerConfig call with the same mode.
        val downloadPlayerConfig = playerConfigurationProvider.getPlayerConfig(mode)
        val localPlayer = LocalPlayerImpl(
            requireContext(),
            application!!,
            playerConfigurationProvider.getPlayerConfig(mode),
            clientConfig,
            playerViewModel.clientAuthentication,
            FragmentAction(this, 2),
            FragmentAction(this, 6),
            lifecycle,
            adsDisplay,
            playerViewModel.videoService,
            DownloadManagerImpl(
                requireContext(),
                downloadPlayerConfig,
                playerConfigurationProvider.offlineConfig
            )
        )
        // Player set-up runs asynchronously; the Compose content below is set without waiting for
        // it to finish.
        viewLifecycleOwner.lifecycleScope.launch { FullScreenPlayerFragmentInitPlayer1(localPlayer, this@FullScreenPlayerFragment).run() }
        // The poll triggers are matched against the player's wall-clock time
        viewLifecycleOwner.lifecycleScope.launch { localPlayer.wallClockPositionState.filterNotNull().collect(playerPollViewModel::syncPlayerCurrentTime) }
        // Polls are monitored for each playable content that voting is enabled for.
        playerViewModel.contentState.observe(viewLifecycleOwner) { state ->
            if (state is ContentState.Playable && isRemoteFeatureEnabled(state)) {
                // Content without a playable asset or an asset id is skipped. Every qualifying
                // emission calls startMonitorPolls again, including repeated emissions for the
                // same asset.
                state.playableAsset?.id?.let(playerPollViewModel::startMonitorPolls)
            }
        }
        // Runs only when the view model holds an offline playable, as a second coroutine next to
        // the general set-up.
        playerViewModel.offlinePlayable?.let {
            viewLifecycleOwner.lifecycleScope.launch { FullScreenPlayerFragmentInitPlayer21(localPlayer, this@FullScreenPlayerFragment, it).run() }
        }
        // The player, config, ads display and argument built above are captured here and shared by
        // the whole Compose tree.
        binding!!.composeView.setContent {
            InitPlayerTheme(this, clientConfig, localPlayer, application, adsDisplay, argument)()
        }
    }

    /**
     * Receives rotations while the fragment stays alive, without a new view being created.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // The sidebar is closed before the flag changes, because renderVotingOverlay lays it out
        // as a right-hand column in landscape and as a bottom strip in portrait.
        if (playerPollViewModel.votingOpenState.value) {
            playerPollViewModel.closeVotingSidebar()
        }
        playerPollViewModel.isLandscapeState.value = requireContext().isLandscape()
        super.onConfigurationChanged(newConfig)
    }

    @Composable
    fun renderCastStatus(castProvider: CastProviderImpl?) {
        // Draws nothing while the holder has no cast provider.
        if (castProvider != null) {
            castStatusDisplay(
                castProvider = castProvider,
                fontFamily = fontFamily,
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    @Composable
    fun renderChannelSelector(trackingPageName: String, onChannelSelected: () -> Unit) {
        // The list is remembered for as long as this composable stays in composition.
        // LaunchedEffect(Unit) fetches it once on entry, not on each recomposition.
        val channelList = remember { mutableStateOf<List<Channel>>(emptyList()) }

        LaunchedEffect(Unit) {
            channelList.value = playerViewModel.getChannels()
        }

        // With no separate loaded flag, an empty result from getChannels keeps the spinner
        // showing, just like a fetch still in progress.
        if (channelList.value.isEmpty()) {
            LoadingSpinner(false)
            return
        }
        // The factory creates the Android view once; update runs again on each recomposition, so
        // the panel picks up the fetched channel list.
        AndroidView(
            factory = PlayerPanelFactory(this, trackingPageName, onChannelSelected),
            modifier = Modifier.fillMaxSize(),
            update = { view -> PlayerPanelLambda(2, this, channelList)(view) }
        )
    }

    @Composable
    fun renderVotingSidebar(modifier: Modifier, isFullScreen: Boolean) {
        // Shows a default SidebarViewState until the first emission, and collection pauses while
        // the lifecycle is below STARTED.
        val state = playerPollViewModel.sideBarState
            .collectAsStateWithLifecycle(PlayerPollViewModel.SidebarViewState())
        VotingSidebar(
            modifier = modifier,
            viewState = state.value,
            onBackClick = FragmentAction(this, 9),
            isFullscreen = isFullScreen
        )
    }


    @Composable
    fun renderVotingToaster(modifier: Modifier) {

        // Shows a default ToasterViewState until the flow emits; the back and click actions are
        // fragment callbacks.
        val state = playerPollViewModel.toasterState
            .collectAsStateWithLifecycle(PlayerPollViewModel.ToasterViewState())
        VotingToaster(
            modifier = modifier,
            viewState = state.value,
            onBackClick = FragmentAction(this, 10),
            onClick = FragmentAction(this, 11),
        )

    }

    @Composable
    fun renderVotingOverlay() {

        Timber.d("Voting - Interactivity")
        // Landscape is treated as full screen. The default false means the portrait layout is
        // composed until the flow first emits.
        val isFullscreen = playerPollViewModel.isLandscape.collectAsStateWithLifecycle(false)

        // In landscape, the toaster and a full-height sidebar of fixed resource width are stacked
        // in a column and pushed to the right edge.
        if (isFullscreen.value) {
            Column(modifier = Modifier.fillMaxSize()) {
                renderVotingToaster(
                    Modifier
                        .padding(30.dp)
                        .offset(0.dp, 60.dp)
                        .wrapContentSize()
                        .align(Alignment.End)
                )
                renderVotingSidebar(
                    Modifier
                        .fillMaxHeight()
                        .width(dimensionResource(R.dimen.voting_sidebar_width))
                        .align(Alignment.End),
                    isFullScreen = isFullscreen.value
                )
            }
        } else {
            // Both screen sizes are converted from dp to pixels. For example, a 400x800 dp
            // portrait screen at density 2 with no top cutout gives 1600 px high and 800 px wide;
            // the video takes 800 × 0.5625 = 450 px, so the sidebar gets (1600 − 450) / 2 = 575
            // dp.
            val screenHeight = LocalConfiguration.current.screenHeightDp * LocalDensity.current.density
            val screenWidth = LocalConfiguration.current.screenWidthDp * LocalDensity.current.density
            val density = LocalDensity.current
            // Height left below a 16:9 video that fills the screen width
            val sidebarHeight =
                (screenHeight + WindowInsets.displayCutout.getTop(density) - screenWidth * 0.5625f) /
                    LocalDensity.current.density
            // In portrait, the toaster sits at the top of a row and the sidebar is aligned to the
            // bottom with the computed height, so it fills the space under the video.
            Row(modifier = Modifier.fillMaxSize()) {
                renderVotingToaster(
                    Modifier
                        .padding(10.dp)
                        .wrapContentSize()
                        .offset(0.dp, 80.dp)
                        .align(Alignment.Top)
                )
                renderVotingSidebar(
                    Modifier
                        .fillMaxWidth()
                        .height(sidebarHeight.dp)
                        .align(Alignment.Bottom),
                    isFullscreen.value
                )
            }
        }
    }

    /**
     * Builds the on-screen player inside one box. The player screen is drawn first, and the
     * content warning, spinner and error panel are layered over it in that order.
     */
    @Composable
    fun renderPlayer(
        player: se.tv4.nordicplayer.player.Player,
        currentAssetId: String?,
        onClose: () -> Unit,
        isNowLiveChannel: Boolean,
        isNowLiveProgram: Boolean,
        contentWarning: ParentalRating?,
        autoplayRecommendation: EndScreenRecommendation?,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // A non-null customOverlay shows a channel or episode panel over the player. A
            // non-null fullscreenError switches on the error panel further down. Both survive
            // recomposition but reset when the box leaves composition.
            var customOverlay by remember { mutableStateOf<CustomContent?>(null) }
            var fullscreenError by remember { mutableStateOf<PlaybackException?>(null) }

            // Picture-in-picture support is wired only when the activity provides a PipManager.
            pipManager?.let { EnablePip(player, it) { } }

            // Hook exception handling: PlayerEventsCollector closes the player or opens the
            // portability notice for the load errors that call for it and hands on the others
            LaunchedEffect(player) {
                // Keyed on player, so the collector restarts only when a different player instance
                // arrives; errors it passes on land in fullscreenError.
                PlayerEventsCollector(player, this@FullScreenPlayerFragment) { playbackError ->
                    fullscreenError = playbackError
                }.collect()
            }

            // Remembered once so its identity stays stable; the channel and episode callbacks
            // capture it and would otherwise change on every recomposition.
            val closeOverlay: () -> Unit = remember { { customOverlay = null } }

            // Back closes an open panel first. With no panel shown, the handler is disabled and
            // back falls through to the default handling.
            BackHandler(enabled = customOverlay != null, onBack = closeOverlay)

            // True only when the current video's type is CHANNEL; a missing video or playback
            // gives false.
            val isLive = player.currentVideo.collectAsStateWithLifecycle()
                .value?.videoPlayback?.video?.type == VideoType.CHANNEL
            // A null callback is passed to the overrides when not live; when live, the callback
            // opens the channel selector as top-aligned custom content.
            val onChannelsClick: (() -> Unit)? = remember(isLive) {
                if (isLive) {
                    {
                        customOverlay = CustomContent(
                            { renderChannelSelector(arguments?.getString("tv4playandroid.app") ?: "", closeOverlay) },
                            CustomContentVideoAlignment.TOP
                        )
                    }
                } else {
                    null
                }
            }

            // The mapped flow is remembered so that recomposition does not build a new flow and
            // restart its collection.
            val hasEpisodesFlow = remember {
                playerEpisodesViewModel.episodesFlow.map { it.isNotEmpty() }
            }
            val hasEpisodes = hasEpisodesFlow.collectAsStateWithLifecycle(false).value
            // Episodes are offered only for content that is not a live program and only once the
            // episode list is non-empty.
            val showEpisodes = !isNowLiveProgram && hasEpisodes
            val onEpisodesClick: (() -> Unit)? = remember(showEpisodes) {
                if (showEpisodes) {
                    { customOverlay = CustomContent(EpisodeSelectorContent(this@FullScreenPlayerFragment, closeOverlay), CustomContentVideoAlignment.ABOVE_CUSTOM_CONTENT) }
                } else {
                    null
                }
            }

            // Start-over exists only for a live channel. It restarts the current asset from the
            // beginning and does nothing if there is no current asset or id.
            val onStartOverClick: (() -> Unit)? = remember(isNowLiveChannel) {
                if (isNowLiveChannel) {
                    { playerViewModel.currentAsset?.id?.let { playerViewModel.startPlayback(it, startFromBeginning = true, isStartover = true) } }
                } else {
                    null
                }
            }

            // Rebuilt when the start-over, channels or episodes callbacks change.
            val overrides = remember(onStartOverClick, onChannelsClick, onEpisodesClick) {
                createOverrides(onStartOverClick, onChannelsClick, onEpisodesClick)
            }

            val endCreditsState = player.endCreditsState.collectAsStateWithLifecycle().value
            val hasEnded = player.playerState.collectAsStateWithLifecycle().value.playbackState == PlaybackState.FINISHED
            // For example, credits started, playback not finished and a recommendation with
            // nextContent give true; once playback reaches FINISHED it turns false.
            val isUpNextEpisodesVisible = endCreditsState != EndCreditsState.END_CREDITS_NOT_STARTED &&
                !hasEnded && autoplayRecommendation?.nextContent != null
            // Starts false and is passed to ContentWarning as a mutable state holder.
            val isControlsVisible = remember { mutableStateOf(false) }
            // The system state's rendering flag gates both the content warning and the loading
            // spinner below.
            val isCastPlaying = player.systemState.collectAsStateWithLifecycle().value.isRendering
            // Null when there is no PipManager, which the next line turns into false.
            val pipSyncState = pipManager?.isInPipMode()?.collectAsStateWithLifecycle()
            val isInPip = pipSyncState?.value ?: false
            val hidePlayerScreenOnCasting = isUpNextEpisodesVisible || isInPip

            // Closing from the controls finishes the whole activity. The cast status is drawn as
            // an overlay on top of the player content.
            PlayerScreen(
                player = player,
                colorScheme = darkColorScheme(primaryContainer = colorResource(R.color.player_primary_container)),
                uiType = UiType.DEFAULT,
                // The controls' close button closes the player.
                onBack = { activity?.finish() },
                fontFamily = fontFamily,
                isLive = isLive,
                overrides = overrides,
                customContent = customOverlay,
                overlay = {
                    renderCastStatus(castProviderHolder.castProviderImpl)
                },
                hasFocus = true,
                onCustomKeyEvent = null,
            )

            // A warning appears only when the content has a parental rating and the player is
            // rendering.
            if (contentWarning != null && isCastPlaying) {
                ContentWarning(
                    contentWarning,
                    isControlsVisible,
                    player.isPlayingAd(),
                    fontFamily,
                    null,
                )
            }

            // Show loading indicator before playback state is ready
            if (!isCastPlaying && !hasEnded && fullscreenError == null) {
                LoadingSpinner()
            }

            // Hook error response
            fullscreenError?.let {
                // The scope belongs to the error panel's composition and is cancelled when
                // fullscreenError is cleared and the panel leaves composition.
                val scope = rememberCoroutineScope()
                // The error is cleared first so the panel goes away, and then onClose runs; the
                // lambda is rebuilt only when onClose changes.
                val onErrorClose = remember(onClose) {
                    {
                        fullscreenError = null
                        onClose()
                    }
                }

                // Retry reuses the clear-and-close path, dismiss finishes the activity, and logout
                // launches on the panel's scope; start page and login do nothing here.
                PlaybackErrorContent(
                    exception = it,
                    uiType = UiType.DEFAULT,
                    fontFamily = fontFamily,
                    blurHash = BlurHash(LocalContext.current),
                    retry = onErrorClose,
                    dismiss = { activity?.finish() },
                    toStartPage = { },
                    login = { },
                    logout = {
                        scope.launch { logoutFromFullScreen() }
                    },
                )
            }
        }
    }

    /**
     * Wraps the three nullable callbacks together with this fragment into the Overrides the player
     * screen expects.
     */
    private fun createOverrides(
        startOver: (() -> Unit)?,
        channels: (() -> Unit)?,
        episodes: (() -> Unit)?,
    ): Overrides = FullScreenPlayerOverrides(this, startOver, channels, episodes)

    /**
     * Decides what follows the content from end-credits state, finish state, picture-in-picture
     * and the recommendation type.
     */
    @Composable
    fun renderEndScreen(
        modifier: Modifier,
        player: se.tv4.nordicplayer.player.Player,
        currentAsset: PlayableAsset?,
        autoplayRecommendation: EndScreenRecommendation?
    ) {
        Box(modifier = modifier) {
            // Show support for auto-play for the following scenarios:
            // 1. Recommended episode
            // 2. Upcoming episode programs
            // 3. Recommendations
            val recommendedItem = autoplayRecommendation?.nextContent
            val endCreditsState = player.endCreditsState.collectAsStateWithLifecycle().value

            val hasEnded =
                player.playerState.collectAsStateWithLifecycle().value.playbackState == PlaybackState.FINISHED

            // Live content waits for playback to finish. Other content shows the end screen as
            // soon as end credits start, or when playback finishes.
            val showEndScreen = if (currentAsset != null && currentAsset.isLiveContent) {
                hasEnded
            } else {
                endCreditsState != EndCreditsState.END_CREDITS_NOT_STARTED || hasEnded
            }

            val currentVideo = player.currentVideo.collectAsStateWithLifecycle().value
            val videoTitle = currentVideo?.videoPlayback?.video?.title

            val isInPip = pipManager?.isInPipMode()?.collectAsStateWithLifecycle()?.value ?: false

            // Set by the autoplay panels' onCancel. Together with a finished playback it switches
            // the branches below from showing a panel to navigating to the recommended titles.
            var isVisibleEpisodesPanelLoaded by remember { mutableStateOf(false) }
            val loadEpisodeList = isVisibleEpisodesPanelLoaded && hasEnded

            // For example, a null recommendation after playback finishes, with the playing video's
            // assetId equal to the current asset's id, gives true and the activity closes. An
            // upcoming-episode recommendation with non-empty titles gives false. An episode
            // recommendation always gives false.
            val hasNoNextContent = hasEnded &&
                recommendedItem !is EndScreenEpisodeRecommendation &&
                (
                    if (recommendedItem is EndScreenProgramAssetsRecommendation) {
                        recommendedItem.recommendedTitles.isEmpty()
                    } else {
                        recommendedItem !is EndScreenUpcomingEpisodeRecommendation ||
                            recommendedItem.recommendedTitles.isEmpty()
                    }
                    ) &&
                (currentAsset == null || currentVideo?.videoPlayback?.video?.assetId == currentAsset.id)

            // Only the first matching branch runs, so order decides precedence. A finish while in
            // picture-in-picture closes even when next content exists, and navigation after cancel
            // takes precedence over showing a panel again.
            when {
                hasEnded && isInPip -> {
                    // SideEffect finishes the activity after a successful composition, not during
                    // it, and it runs again on any recomposition while this branch stays selected.
                    SideEffect { activity?.finish() }
                }

                hasNoNextContent -> {
                    Timber.d("Missing next content: close")
                    SideEffect { activity?.finish() }
                }

                // Reached only after the user cancelled the panel and playback finished. Keying on
                // recommendedItem makes the navigation fire once for each recommendation.
                loadEpisodeList && recommendedItem is EndScreenEpisodeRecommendation -> {
                    LaunchedEffect(recommendedItem) {
                        navigateToRecommendedTitles(
                            null,
                            recommendedItem.episode.id,
                            recommendedItem.episode.title,
                            listOf(recommendedItem.episode)
                        )
                    }
                }

                loadEpisodeList && recommendedItem is EndScreenProgramAssetsRecommendation &&
                    recommendedItem.recommendedTitles.isNotEmpty() -> {
                    LaunchedEffect(recommendedItem) {
                        navigateToRecommendedTitles(videoTitle, currentAsset?.id, null, recommendedItem.recommendedTitles.filterNotNull())
                    }
                }

                loadEpisodeList && recommendedItem is EndScreenUpcomingEpisodeRecommendation &&
                    recommendedItem.recommendedTitles.isNotEmpty() -> {
                    LaunchedEffect(recommendedItem) {
                        navigateToRecommendedTitles(videoTitle, currentAsset?.id, null, recommendedItem.recommendedTitles.filterNotNull())
                    }
                }

                // While in picture-in-picture, the end screen is suppressed and nothing is drawn.
                showEndScreen && isInPip -> Unit

                // Episode recommendations are checked before upcoming episodes, and those before
                // program recommendations; each panel's cancel sets the same flag.
                showEndScreen && recommendedItem is EndScreenEpisodeRecommendation -> {
                    Timber.d("Player: ShowAutoplayNextEpisode")
                    val onCancel: () -> Unit = remember { { isVisibleEpisodesPanelLoaded = true } }
                    showAutoplayNextEpisode(
                        videoTitle,
                        currentAsset,
                        recommendedItem,
                        endCreditsState,
                        onCancel
                    )
                }

                showEndScreen && recommendedItem is EndScreenUpcomingEpisodeRecommendation -> {
                    Timber.d("Player: ShowAutoplayUpcomingEpisode")
                    val onCancel: () -> Unit = remember { { isVisibleEpisodesPanelLoaded = true } }
                    showAutoplayUpcomingEpisode(
                        videoTitle,
                        currentAsset,
                        recommendedItem,
                        onCancel
                    )
                }

                showEndScreen && recommendedItem is EndScreenProgramAssetsRecommendation -> {
                    Timber.d("Player: ShowAutoplayRecommendations")
                    val onCancel: () -> Unit = remember { { isVisibleEpisodesPanelLoaded = true } }
                    showAutoplayRecommendations(
                        videoTitle,
                        currentAsset,
                        recommendedItem,
                        onCancel
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * The other-program panel is chosen only when the current asset is an Episode from a different
     * series. Same-series episodes, non-episode assets and a null asset all get the same-program
     * panel.
     */
    @Composable
    private fun showAutoplayNextEpisode(
        videoTitle: String?,
        asset: PlayableAsset?,
        recommendation: EndScreenEpisodeRecommendation,
        endCreditsState: EndCreditsState,
        onCancel: () -> Unit,
    ) {
        if (asset is Episode && asset.seriesId != recommendation.episode.seriesId) {
            showAutoPlayOtherProgramNextEpisode(
                videoTitle = videoTitle,
                assetId = asset.id,
                assetTitle = asset.title,
                recommendation = recommendation,
                endCreditsState = endCreditsState
            )
        } else {
            showAutoPlaySameProgramNextEpisode(
                videoTitle = videoTitle,
                assetId = asset?.id,
                recommendation = recommendation,
                endCreditsState = endCreditsState,
                onCancel = onCancel
            )
        }

    }

    @Composable
    private fun showAutoPlayOtherProgramNextEpisode(
        videoTitle: String?,
        assetId: String?,
        assetTitle: String?,
        recommendation: EndScreenEpisodeRecommendation,
        endCreditsState: EndCreditsState,
    ) {
        Timber.d("ShowEndCredits: ${recommendation.episode.title}")
        LaunchedEffect(videoTitle, assetId) { }

        val platform = LocalContext.current.getTargetPlatform()
        val episode = recommendation.episode
        // Falls back to the episode title when there is no series title.
        val title = episode.seriesTitle ?: episode.title
        val imageUrl = episode.main16x9Image?.url
        // The age limit is shown as a whole number with a plus sign, for example 15 becomes
        // "15+"; a missing rating leaves it null.
        val ageLimit = episode.parentalRating?.sweden?.ageRecommendation?.let { "$it+" }

        // Duration is passed in minutes, for example 2700 seconds becomes 45. listOfNotNull drops
        // a missing age limit or season title from the tag list.
        EndScreenOtherProgramEpisodeRecommendation(
            platform,
            null,
            title,
            episode.title,
            episode.synopsis.getSummary(),
            listOfNotNull(ageLimit, episode.seasonTitle),
            episode.percentageWatched,
            imageUrl,
            episode.duration.seconds / 60,
            { },
            { },
            { }
        )
    }

    @Composable
    private fun showAutoPlaySameProgramNextEpisode(
        videoTitle: String?,
        assetId: String?,
        recommendation: EndScreenEpisodeRecommendation,
        endCreditsState: EndCreditsState,
        onCancel: () -> Unit,
    ) {
        Timber.d("ShowEndCredits: ${recommendation.episode.title}")
        LaunchedEffect(videoTitle, assetId) { }

        val platform = LocalContext.current.getTargetPlatform()
        // The action lambda gets the recommendation, the current asset id and onCancel; the last
        // callback cancels as well.
        EndScreenNextEpisodeRecommendation(
            platform,
            recommendation.episode.title,
            { },
            EndScreenActionLambda(this, null, recommendation, assetId, onCancel, 1),
            { onCancel() }
        )
    }

    @Composable
    private fun showAutoplayRecommendations(
        videoTitle: String?,
        asset: PlayableAsset?,
        recommendation: EndScreenProgramAssetsRecommendation,
        onCancel: () -> Unit,
    ) {
        // The countdown's action navigates to the recommended titles with nulls filtered out, and
        // cancelling sets the flag that lets renderEndScreen navigate after playback finishes.
        EndScreenProgramRecommendationCountdown(
            LocalContext.current.getTargetPlatform(),
            { _ -> navigateToRecommendedTitles(videoTitle, asset?.id, null, recommendation.recommendedTitles.filterNotNull()) },
            { },
            onCancel
        )
    }

    @Composable
    private fun showAutoplayUpcomingEpisode(
        videoTitle: String?,
        asset: PlayableAsset?,
        recommendation: EndScreenUpcomingEpisodeRecommendation,
        onCancel: () -> Unit,
    ) {
        Timber.d("ShowEndCredits: ${recommendation.upcomingEpisode.title}")

        val platform = LocalContext.current.getTargetPlatform()
        val upcomingEpisode = recommendation.upcomingEpisode
        // The up-next text is formatted with the upcoming episode's readable playable-from time.
        val watchNowTopText = getString(R.string.up_next, upcomingEpisode.playableFrom?.readableDateTime)

        // Tapping watch-now navigates to the non-null recommended titles, just as the countdown in
        // showAutoplayRecommendations does.
        EndScreenUpcomingEpisodeContent(
            platform,
            upcomingEpisode.image16x9,
            upcomingEpisode.logoImage,
            watchNowTopText,
            { _ -> navigateToRecommendedTitles(videoTitle, asset?.id, null, recommendation.recommendedTitles.filterNotNull()) },
            { },
            onCancel
        )

    }

    companion object
}
