/*
 * Runs full-screen video playback on a TV device. onCreate reads the asset id, autoplay and
 * start-over extras, builds a LocalPlayerImpl from the configuration provider, composes
 * TvPlayerContent and asks PlayerViewModel to start playback. TvPlayerContent observes the view
 * model's content state; for each new playable it sets up stream tracking, loads the video into
 * the player and fetches the episodes, then layers the player, the end screen and, when voting is
 * on, the voting sidebar. Player connects the button overrides to a custom-content state shown
 * inside PlayerScreen, and ShowEndScreen decides what follows the content from player state and
 * the recommendation. Key events reach PlayerScreen through a shared flow, and a pause timestamp
 * closes the activity on a late resume.
 */
package se.tv4.tv4play.ui.tv.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.service.VideoServiceImpl
import se.tv4.nordicplayer.state.EndCreditsState
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.ui.CustomContent
import se.tv4.nordicplayer.ui.CustomContentVideoAlignment
import se.tv4.nordicplayer.ui.PlaybackErrorContent
import se.tv4.nordicplayer.ui.PlayerScreen
import se.tv4.nordicplayer.ui.UiType
import se.tv4.nordicplayer.ui.isPlayingAd
import se.tv4.nordicplayer.video.VideoType
import se.tv4.nordicplayer.view.AdsDisplayImpl
import se.tv4.tv4play.R
import se.tv4.tv4play.api.clientgateway.impl.mappers.toRecommendedProgramAsset
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.api.storage.PushNextContentStore
import se.tv4.tv4play.app.TV4Application
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.app.util.stopAudioPlayback
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenEpisodeRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenProgramAssetsRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenRecommendation
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenUpcomingEpisodeRecommendation
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.pnc.PushNextContent
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.util.TimeStampCheckerImpl
import se.tv4.tv4play.services.account.LogoutAllAction
import se.tv4.tv4play.services.image.impl.BlurHash
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.EndScreenEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.legacy.tv4.streaming.StreamPlayerTracker
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenNextEpisodeRecommendation
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenOtherProgramEpisodeRecommendation
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenProgramRecommendationCountdown
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenUpcomingEpisodeRecommendation as EndScreenUpcomingEpisodeRecommendationView
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.player.model.PlayerUiState
import se.tv4.tv4play.ui.common.player.ui.LoadingSpinner
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerEpisodesViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.common.util.device.getTargetPlatform
import se.tv4.tv4play.ui.common.widgets.view.setEnabledAlpha
import se.tv4.tv4play.ui.mobile.player.ContentWarning
import se.tv4.tv4play.ui.tv.messages.hidden.RenoActivity
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.player.endscreen.TvNextClipFragment
import se.tv4.tv4play.ui.tv.player.voting.VotingSidebar
import se.tv4.tv4play.ui.tv.player.voting.VotingToaster
import se.tv4.tv4play.ui.tv.player.widgets.TVChannelSelectorView
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Owns one LocalPlayerImpl, created in onCreate, together with the Koin view models that drive it.
 * Account notifications arrive through the onRenoNotification override.
 */
class TvPlayerActivity() : RenoActivity() {
  /**
   * Holds the time of the last pause in epoch milliseconds, or null while in the foreground.
   * onPause sets it, onResume checks and clears it, and onDestroy clears it.
   */
  private val timeStampChecker = TimeStampCheckerImpl()
  /**
   * Holds the dialog built by showErrorDialog, used when the launching intent has no asset id; it
   * stays null otherwise.
   */
  internal var alertDialog: AlertDialog? = null

  /**
   * Holds the clips to offer after the content ends. onCreate reads it once at start, the Player
   * composable logs its size, and onDestroy clears it.
   */
  private val pushNextContentStore: PushNextContentStore by inject()
  /**
   * Set up in TvPlayerContent for each loaded playback, before the video is loaded into the
   * player.
   */
  private val streamPlayerTracker: StreamPlayerTracker by inject()
  /**
   * Its contentState decides what TvPlayerContent draws, and its startPlayback is the single entry
   * point for first play, retry, start over and the next episode.
   */
  internal val playerViewModel: PlayerViewModel by viewModel()
  internal val playerEpisodesViewModel: PlayerEpisodesViewModel by viewModel()
  internal val playerPollViewModel: PlayerPollViewModel by viewModel()
  private val playerConfigurationProvider: PlayerConfigurationProvider by inject()
  private val fontFamily: FontFamily by inject()

  /**
   * Receives raw key events from onKeyDown and onKeyUp, converted to Compose key events, and
   * passes them to PlayerScreen as customKeyEvents. The flow has no replay, so an event emitted
   * while nothing collects is dropped.
   */
  private val events = MutableSharedFlow<androidx.compose.ui.input.key.KeyEvent>()
  private val crashLogger: CrashLogger by inject()
  internal val trackingManager: TrackingManager by inject()
  internal val logoutAllAction: LogoutAllAction by inject()
  private val remoteConfigCache: RemoteConfigCache by inject()
  private val tv4BuildConfig: TV4BuildConfig by inject()
  /**
   * Read only in the logout-all branch, where its current profile is reset to null.
   */
  private val tvHubViewModel: TvHubViewModel by viewModel()

  /**
   * Voting needs both the remote config switch and the content's own flag. For example, remote on
   * with the content flag off gives false. The result decides poll monitoring, the toaster, the
   * sidebar and the isLive argument of Player.
   */
  private fun isPollEnabled(playable: ContentState.Playable): Boolean =
    remoteConfigCache.getConfig().isBigscreenVotingEnabled && playable.isPollFeatureEnabled

  /**
   * A subscription change is handed to handleSubscriptionChanged with finish as its callback. A
   * profile change closes the player at once, logout-all logs out before closing, and any other
   * type is ignored.
   */
  override fun onRenoNotification(notification: RenoNotification) {
    when (notification.type) {
      "SUBSCRIPTION_CHANGED" -> handleSubscriptionChanged {
        finish()
      }

      "PROFILES_CHANGED" -> finish()
      "LOGOUT_ALL" -> lifecycleScope.launch {
        // Runs inside a coroutine on lifecycleScope, so the profile reset and finish happen only
        // after logout returns.
        logout("/player/tv")
        tvHubViewModel.mutableCurrentProfile.value = null
        finish()
      }
    }
  }

  /**
   * Channel picker shown as custom content over the player. The list starts empty and is filled by
   * one coroutine, so a spinner shows until getChannels returns; an empty result leaves the
   * spinner showing.
   */
  @Composable
  fun ChannelSelector(
    onDismiss: () -> Unit,
  ) {
    val contentState = remember { mutableStateOf<List<Channel>>(emptyList()) }
    // Keyed on Unit, so channels are fetched once each time the selector enters composition;
    // closing and reopening it fetches them again.
    LaunchedEffect(Unit) {
      contentState.value = playerViewModel.getChannels()
    }

    // The spinner is given false, unlike the default call used by Player.
    if (contentState.value.isEmpty()) {
      LoadingSpinner(false)
    } else {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .background(
            Brush.verticalGradient(
              0.0f to colorResource(R.color.ui_v2_newonc4),
              0.33f to colorResource(R.color.ui_v2_newonc7),
              0.66f to colorResource(R.color.ui_v2_newonc6),
              1.0f to colorResource(R.color.ui_v2_newonc3),
            )
          ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        // Back dismisses the selector. The channel panel view is created once and gets the
        // channel list on every update.
        BackHandler(onBack = onDismiss)
        // The object returned by the factory call is cast to TVChannelSelectorView, so a result of
        // any other type throws here.
        AndroidView(
          factory = { PlayerChannelSelectorCallback(this@TvPlayerActivity, onDismiss, 1)(it) as TVChannelSelectorView },
          modifier = Modifier.fillMaxSize(),
          update = { PlayerChannelSelectorCallback(this@TvPlayerActivity, contentState, 2)(it) }
        )
      }
    }
  }

  /**
   * Hosts TvNextClipFragment inside Compose by creating a FragmentContainerView in the AndroidView
   * factory and placing a new fragment in it through the given fragment manager.
   */
  @Composable
  fun ShowClipsList(modifier: Modifier, supportFragmentManager: FragmentManager, callback: Any) {
    // The container id survives recreation so the fragment manager can find the restored fragment
    val containerId = rememberSaveable { mutableStateOf(View.generateViewId()) }
    // The factory runs when the AndroidView first enters composition, so the fragment transaction
    // is not repeated on recomposition.
    AndroidView(
      factory = { context ->
        FragmentContainerView(context).apply {
          id = containerId.value
          // commit is asynchronous, so the fragment attaches after the container view has been
          // created and given its id. replace drops any fragment already in that container.
          supportFragmentManager.commit {
            replace(id, TvNextClipFragment())
          }
        }
      },
      modifier = modifier,
    )
  }

  @Composable
  fun ShowSidebar() {
    // Starts from a default SidebarViewState until the view model emits. Collection pauses while
    // the lifecycle is below STARTED.
    val sidebarState by playerPollViewModel.sideBarState.collectAsStateWithLifecycle(
      initialValue = PlayerPollViewModel.SidebarViewState()
    )

    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // The sidebar fills the height at a fixed width from resources and is pushed to the end edge
      // of the full-size column. Back asks the poll view model to close it.
      VotingSidebar(
        modifier = Modifier
          .fillMaxHeight()
          .width(dimensionResource(R.dimen.voting_sidebar_width))
          .align(Alignment.End),
        viewState = sidebarState,
        onBackClick = { playerPollViewModel.closeVotingSidebar() }
      )
    }
  }

  @Composable
  fun ShowToaster() {
    // Starts from a default ToasterViewState until the poll view model emits.
    val toasterState by playerPollViewModel.toasterState.collectAsStateWithLifecycle(
      initialValue = PlayerPollViewModel.ToasterViewState()
    )

    Column(modifier = Modifier.fillMaxSize()) {
      // In close mode the toaster sits flush with the end edge; otherwise it is inset by 30 dp.
      // Back hides it, and a click opens voting.
      VotingToaster(
        modifier = Modifier
          .padding(top = 25.dp, end = if (toasterState.closeMode) 0.dp else 30.dp)
          .wrapContentSize()
          .align(Alignment.End),
        viewState = toasterState,
        onBackClick = { playerPollViewModel.hideToaster() },
        onClick = { playerPollViewModel.showVoting() }
      )
    }
  }

  /**
   * Layers PlayerScreen, the content warning, a loading spinner, the voting toaster and the error
   * screen in one Box, later entries drawn on top. Each override passed to PlayerScreen is null
   * when its feature does not apply. isLive here is the voting flag, while isLiveContent is
   * whether the stream itself is live.
   */
  @Composable
  fun Player(
    player: LocalPlayerImpl,
    assetId: String,
    retry: () -> Unit,
    isLive: Boolean,
    isRestartable: Boolean,
    isTrailer: Boolean,
    restartUntil: ParentalRating?,
    hasStartOverStream: Boolean,
    isLiveContent: Boolean
  ) {
    // Start over is offered only for live content that has a start-over stream. This is separate
    // from isRestartable, which gates the channel selector.
    val isRestartableContent = isLiveContent && hasStartOverStream

    Box(modifier = Modifier.fillMaxSize()) {
      // Holds the latest playback error from the player, or null. A non-null value shows
      // PlaybackErrorContent and hides the spinner, and retrying resets it to null.
      val showDialogState = remember {
        mutableStateOf<PlaybackException?>(null)
      }
      // Holds what PlayerScreen receives as customContent, either the channel selector or the
      // episodes list, top-aligned; null when neither is open.
      val customContentState = remember { mutableStateOf<CustomContent?>(null) }
      val scope = rememberCoroutineScope()

      // Keyed on the player, so collection restarts only for a different instance. Each emitted
      // error replaces the previous one.
      LaunchedEffect(player) {
        player.error.collect { showDialogState.value = it }
      }

      // Enabled only while custom content is open; back then closes that content instead of
      // leaving the player.
      BackHandler(enabled = customContentState.value != null) {
        customContentState.value = null
      }
      // Remembered so the same close lambda is handed to the selector and the episodes list on
      // every recomposition.
      val closeCustomContent = remember { { customContentState.value = null } }

      // Keyed on isRestartable, which TvPlayerContent fills from isChannel, so only channel
      // playback gets a channel selector override.
      val channelSelectorOverride: (() -> Unit)? = remember(isRestartable) {
        val openChannelSelector = {
          customContentState.value = CustomContent({ ChannelSelector(onDismiss = closeCustomContent) }, CustomContentVideoAlignment.TOP)
        }
        if (isRestartable) openChannelSelector else null
      }

      // The mapped flow is remembered so that recomposition neither builds a new flow nor restarts
      // collection. The value stays false until the episodes list first emits.
      val hasEpisodesFlow = remember { playerEpisodesViewModel.episodesFlow.map { it.isNotEmpty() } }
      val hasEpisodes by hasEpisodesFlow.collectAsStateWithLifecycle(initialValue = false)
      // Clip videos, treated as trailers, never get the episodes override, even when the series
      // has episodes.
      val showEpisodes = !isTrailer && hasEpisodes

      // The lambda is rebuilt only when showEpisodes flips, and it stays null while there are no
      // episodes to show.
      val episodesOverride: (() -> Unit)? = remember(showEpisodes) {
        val openEpisodes = {
          customContentState.value = CustomContent({ OpenEpisodes(closeCustomContent) }, CustomContentVideoAlignment.TOP)
        }
        if (showEpisodes) openEpisodes else null
      }
      // The flag comes from isPollEnabled, so this override opens voting; it is null for content
      // without voting, even when that content is a live stream.
      val liveOverride: (() -> Unit)? = remember(isLive) {
        val openSidebar = { playerPollViewModel.showVoting() }
        if (isLive) openSidebar else null
      }
      val startOverOverride: (() -> Unit)? = remember(isRestartableContent) {
        // Replays the current asset from the beginning as a start-over playback and does nothing
        // when no asset is current. The trailing Unit makes the lambda return Unit instead of the
        // let result.
        val startOver = {
          playerViewModel.currentAsset?.id?.let { playerViewModel.startPlayback(it, startFromBeginning = true, isStartover = true) }
          Unit
        }
        if (isRestartableContent) startOver else null
      }
      // The overrides are rebuilt only when one of the four lambdas changes. createOverrides takes
      // them in the order channel selector, live, start over, episodes.
      val overrides = remember(channelSelectorOverride, episodesOverride, liveOverride, startOverOverride) {
        createOverrides(channelSelectorOverride, liveOverride, startOverOverride, episodesOverride)
      }

      val endCreditsState by player.endCreditsStateFlow.collectAsStateWithLifecycle()
      // Every credits state except END_CREDITS_NOT_STARTED counts as credits started. While
      // credits run or the voting sidebar is open, the player controls are disabled.
      val showCredits = endCreditsState != EndCreditsState.END_CREDITS_NOT_STARTED
      val contentWarningVisible = remember { mutableStateOf(false) }
      // The value is compared on each recomposition, so isPlaying follows every playback state
      // emission.
      val isPlaying = player.playbackStateFlow.collectAsStateWithLifecycle().value == PlaybackState.PLAYING
      val isSidebarOpen by playerPollViewModel.votingOpenState.collectAsStateWithLifecycle()

      PlayerScreen(
        player = player,
        colorScheme = darkColorScheme(primaryContainer = colorResource(R.color.player_primary_container)),
        uiType = UiType.TV,
        onBack = { finish() },
        fontFamily = fontFamily,
        controlsEnabled = !(showCredits || isSidebarOpen),
        isLive = isLiveContent,
        overrides = overrides,
        customContent = customContentState.value,
        customKeyEvents = events,
        hasFocus = true,
        onCustomKeyEvent = null,
      )

      // The parental warning is composed only while a rating exists and playback is PLAYING, and
      // it is told whether an ad is playing.
      if (restartUntil != null && isPlaying) {
        ContentWarning(restartUntil, contentWarningVisible, player.isPlayingAd(), fontFamily, null)
      }

      val playbackState by player.playbackStateFlow.collectAsStateWithLifecycle()
      val playedToEnd = playbackState == PlaybackState.FINISHED

      // The spinner shows in every state except playing and finished, unless an error is on
      // screen. For example, the CLOSED state set in onCreate shows it.
      if (!isPlaying && !playedToEnd && showDialogState.value == null) {
        LoadingSpinner()
      }

      // The toaster is composed only for content with voting enabled.
      if (isLive) {
        ShowToaster()
      }

      // Runs on every recomposition of Player and reads the store's clip count each time.
      Timber.d("Player: showCredits: $showCredits, playedToEnd: $playedToEnd, clips: ${pushNextContentStore.getPushNextContent().size}")

      // The error screen is built from the current error and draws above everything composed
      // before it in the Box.
      showDialogState.value?.also { error ->
        val blurHash = BlurHash(LocalContext.current)
        // Clearing the error before calling retry removes the error screen, so the spinner can
        // show while the new playback loads.
        val onRetry = remember(retry) {
          {
            showDialogState.value = null
            retry()
          }
        }
        // Dismiss closes the activity, the start page and login actions do nothing here, and
        // logout runs logoutOnFullscreen in the composition's coroutine scope.
        PlaybackErrorContent(
          exception = error,
          uiType = UiType.TV,
          fontFamily = fontFamily,
          blurHash = blurHash,
          retry = onRetry,
          dismiss = { finish() },
          toStartPage = { },
          login = { },
          logout = { scope.launch { logoutOnFullscreen() } }
        )
      }
    }
  }

  /**
   * Bundles the activity and the four optional callbacks into TvPlayerOverrides, which Player
   * passes on to PlayerScreen.
   */
  private fun createOverrides(
    onChannelSelector: (() -> Unit)?,
    onLive: (() -> Unit)?,
    onStartOver: (() -> Unit)?,
    onEpisodes: (() -> Unit)?,
  ) = TvPlayerOverrides(this, onChannelSelector, onLive, onStartOver, onEpisodes)

  /**
   * Decides on each recomposition what follows the content. Branches are checked in order and the
   * first match wins: stop the player while the next item loads, close when nothing follows, show
   * push-next clips, act on an end screen the viewer confirmed, and otherwise show the countdown
   * view that fits the recommendation.
   */
  @Composable
  fun ShowEndScreen(
    modifier: Modifier,
    player: LocalPlayerImpl,
    pushNextContent: PushNextContent?,
    asset: PlayableAsset?,
    endScreenRecommendation: EndScreenRecommendation?
  ) {
    Box(modifier = modifier) {
      val nextContent = endScreenRecommendation?.nextContent
      val endCreditsState by player.endCreditsStateFlow.collectAsStateWithLifecycle()
      val playbackState by player.playbackStateFlow.collectAsStateWithLifecycle()
      val playedToEnd = playbackState == PlaybackState.FINISHED

      // News waits until playback finishes, while other content shows autoplay as soon as end
      // credits start. For example, a news asset whose credits have started but whose playback has
      // not finished gets no autoplay view.
      val showAutoPlay = if (asset != null && asset.isNews) {
        playedToEnd
      } else {
        endCreditsState != EndCreditsState.END_CREDITS_NOT_STARTED || playedToEnd
      }

      val playVideo by player.playVideoState.collectAsStateWithLifecycle()
      val sessionId = playVideo?.videoPlayback?.sessionId
      // Reads the LiveData value directly without observing it; Loading means a new playback has
      // already been requested.
      val isLoadingNext = playerViewModel.contentState.value is ContentState.Loading

      // Set to true by the callbacks of the countdown views, and it acts only once playback has
      // finished. It is remembered, so it persists for later recompositions of this end screen.
      val showEndScreenState = remember { mutableStateOf(false) }
      val showEndScreen = showEndScreenState.value && playedToEnd

      // An episode recommendation always counts as next content, and list recommendations count
      // only when they are non-empty. null or any other type counts as nothing next.
      val hasNoNextContent = when (nextContent) {
        is EndScreenEpisodeRecommendation -> false
        is EndScreenProgramAssetsRecommendation -> nextContent.recommendedTitles.isEmpty()
        is EndScreenUpcomingEpisodeRecommendation -> nextContent.recommendedTitles.isEmpty()
        else -> true
      }

      // Once playback has finished while the next playback loads, the ExoPlayer is stopped after
      // composition and nothing else is shown.
      if (playedToEnd && isLoadingNext) {
        SideEffect { player.exoPlayer.stop() }
      } else if (playedToEnd && hasNoNextContent &&
        (asset == null || playVideo?.videoPlayback?.video?.assetId == asset.id)
      ) {
        Timber.d("Missing next content: close")
        // The close runs only when the finished video is the current asset, or when no asset is
        // known, so a finish from an earlier video does not close the player.
        SideEffect { finish() }
      } else if (playedToEnd && pushNextContent != null && pushNextContent.clips.isNotEmpty()) {
        // Push-next clips win over every recommendation once playback has finished.
        Timber.d("Player: ShowNextClipsView")
        ShowNextClipsView()
      } else if (showEndScreen && nextContent is EndScreenProgramAssetsRecommendation && nextContent.recommendedTitles.isNotEmpty()) {
        // openRecommendedTitles starts another activity and finishes this one, and only the
        // ProgramAsset entries of the list are passed to it.
        SideEffect { openRecommendedTitles(asset?.id, asset?.title, sessionId, nextContent.recommendedTitles.filterIsInstance<ProgramAsset>()) }
      } else if (showEndScreen && nextContent is EndScreenUpcomingEpisodeRecommendation && nextContent.recommendedTitles.isNotEmpty()) {
        SideEffect { openRecommendedTitles(asset?.id, asset?.title, sessionId, nextContent.recommendedTitles.filterIsInstance<ProgramAsset>()) }
      } else if (showEndScreen && nextContent is EndScreenEpisodeRecommendation) {
        // Starts the recommended episode as a sequence autoplay after composition, without start
        // over or push-next clips.
        SideEffect {
          playerViewModel.startPlayback(
            videoAssetId = nextContent.episode.id,
            autoPlayType = AutoPlayType.SEQUENCE,
            isStartover = false,
            pushNextContent = null,
          )
        }
      } else if (showAutoPlay && nextContent is EndScreenEpisodeRecommendation) {
        // The next-episode countdown can appear while credits run, before playback ends. Its
        // callback sets showEndScreenState, which takes effect once playback has finished.
        Timber.d("Player: ShowAutoplayNextEpisode")
        val onShowEndScreen = remember { { showEndScreenState.value = true } }
        ShowAutoPlayNextEpisode(sessionId, asset, nextContent, endCreditsState, onShowEndScreen)
      } else if (showAutoPlay && nextContent is EndScreenUpcomingEpisodeRecommendation) {
        Timber.d("Player: ShowAutoplayUpcomingEpisode")
        val onShowEndScreen = remember { { showEndScreenState.value = true } }
        ShowEndCredits(sessionId, asset, nextContent, onShowEndScreen)
      } else if (showAutoPlay && nextContent is EndScreenProgramAssetsRecommendation) {
        Timber.d("Player: ShowAutoplayRecommendations")
        val onShowEndScreen = remember { { showEndScreenState.value = true } }
        ShowRecommendedPrograms(sessionId, asset, nextContent, onShowEndScreen)
      }
    }
  }

  /**
   * Next-episode prompt for the same series. The impression is tracked once per player id and
   * asset id pair. Playing marks the end screen shown and tracks a manual or automatic play event,
   * and watching the credits tracks its own event.
   */
  @Composable
  fun ShowAutoPlaySameProgramNextEpisode(
    playerId: String?,
    assetId: String?,
    endScreenRecommendation: EndScreenEpisodeRecommendation,
    endCreditsState: EndCreditsState,
    showEndCredits: () -> Unit,
  ) {
    Timber.d("ShowAutoPlaySameProgramNextEpisode: ${endScreenRecommendation.episode.title}")

    // Keyed on the player and asset ids, so recomposing with the same pair does not track the
    // impression again.
    LaunchedEffect(playerId, assetId) {
      trackingManager.trackImpressions(
        listOf(ImpressionEvent.EndScreenPlayNextImpressionEvent(playerId, null, endScreenRecommendation.episode.id, assetId))
      )
    }

    val episode = endScreenRecommendation.episode.title
    EndScreenNextEpisodeRecommendation(
      TargetPlatform.TV,
      episode,
      { userInitiated ->
        showEndCredits()
        trackingManager.trackEvent(endScreenPlayEvent(userInitiated, playerId, null, endScreenRecommendation.episode.id, assetId))
      },
      {
        trackingManager.trackEvent(EndScreenEvent.EndScreenWatchCreditsEvent(playerId, null, endScreenRecommendation.episode.id, assetId))
      },
      null,
    )
  }

  /**
   * Upcoming-episode view. It shows the episode's images, a description with the time it becomes
   * playable, and lets the viewer open the recommended titles; autoplay marks the end screen
   * shown.
   */
  @Composable
  fun ShowEndCredits(
    playerId: String?,
    asset: PlayableAsset?,
    endScreenRecommendation: EndScreenUpcomingEpisodeRecommendation,
    showEndCredits: () -> Unit,
  ) {
    Timber.d("ShowEndCredits: ${endScreenRecommendation.upcomingEpisode.title}")

    val upcomingEpisode = endScreenRecommendation.upcomingEpisode
    val episodeInfo: DateTime? = upcomingEpisode.playableFrom

    // Formats the readable date into the localized string. A missing playableFrom passes null as
    // the format argument.
    val title: String = getString(
      R.string.tv_program_tv_broadcast_live_moment_title,
      episodeInfo?.readableDateTime,
    )

    EndScreenUpcomingEpisodeRecommendationView(
      targetPlatform = TargetPlatform.TV,
      title = upcomingEpisode.image16x9,
      subtitle = upcomingEpisode.logoImage,
      upcomingEpisodeDescription = title,
      onOpenRecommendedTitles = {
        openRecommendedTitles(asset?.id, asset?.title, playerId, endScreenRecommendation.recommendedTitles.filterIsInstance<ProgramAsset>())
      },
      onAutoplay = showEndCredits,
      onClose = null,
    )
  }

  /**
   * Countdown before the recommended programs. The target platform is read from the device rather
   * than fixed to TV, and cancelling the countdown does nothing.
   */
  @Composable
  fun ShowRecommendedPrograms(
    playerId: String?,
    asset: PlayableAsset?,
    endScreenRecommendation: EndScreenProgramAssetsRecommendation,
    showEndCredits: () -> Unit,
  ) {
    EndScreenProgramRecommendationCountdown(
      targetPlatform = LocalContext.current.getTargetPlatform(),
      onOpenRecommendedTitles = {
        openRecommendedTitles(asset?.id, asset?.title, playerId, endScreenRecommendation.recommendedTitles.filterIsInstance<ProgramAsset>())
      },
      onShowCredits = showEndCredits,
      onCountdownCancel = { },
    )
  }

  /**
   * Prompt for an episode from another series, tracked with the current title. Unlike the
   * same-series prompt, choosing play only tracks the event and does not set the end screen state.
   */
  @Composable
  fun ShowAutoPlayOtherProgramNextEpisode(
    playerId: String?,
    assetId: String?,
    assetTitle: String?,
    endScreenRecommendation: EndScreenEpisodeRecommendation,
    endCreditsState: EndCreditsState,
  ) {
    Timber.d("ShowAutoPlayOtherProgramNextEpisode: ${endScreenRecommendation.episode.title}")

    LaunchedEffect(playerId, assetId) {
      trackingManager.trackImpressions(
        listOf(ImpressionEvent.EndScreenPlayNextImpressionEvent(playerId, assetTitle, endScreenRecommendation.episode.id, assetId))
      )
    }

    val episode = endScreenRecommendation.episode
    // The headline is the series title, or the episode title when there is none. An age
    // recommendation of 15 becomes "15+", and no rating gives null. The duration is passed in
    // minutes, from its seconds divided by 60.
    EndScreenOtherProgramEpisodeRecommendation(
      TargetPlatform.TV,
      episode.seriesTitle ?: episode.title,
      episode.title,
      episode.seriesTitle,
      episode.parentalRating?.sweden?.ageRecommendation?.let { "${it}+" },
      episode.genres,
      episode.percentageWatched,
      episode.main16x9Image?.url,
      episode.duration.seconds / 60,
      { userInitiated ->
        trackingManager.trackEvent(endScreenPlayEvent(userInitiated, playerId, assetTitle, endScreenRecommendation.episode.id, assetId))
      },
      {
        trackingManager.trackEvent(EndScreenEvent.EndScreenWatchCreditsEvent(playerId, assetTitle, endScreenRecommendation.episode.id, assetId))
      },
      null,
    )
  }

  /**
   * Routes to the other-series view only when the current asset is an Episode from a different
   * series. A null asset or a non-episode asset gets the same-series view.
   */
  @Composable
  fun ShowAutoPlayNextEpisode(
    playerId: String?,
    asset: PlayableAsset?,
    endScreenRecommendation: EndScreenEpisodeRecommendation,
    endCreditsState: EndCreditsState,
    showEndCredits: () -> Unit,
  ) {
    // Compares series ids, so a null id on one side and a real id on the other counts as a
    // different series.
    if (asset is Episode && asset.seriesId != endScreenRecommendation.episode.seriesId) {
      ShowAutoPlayOtherProgramNextEpisode(
        playerId,
        asset.id,
        asset.title,
        endScreenRecommendation,
        endCreditsState,
      )
    } else {
      ShowAutoPlaySameProgramNextEpisode(
        playerId,
        asset?.id,
        endScreenRecommendation,
        endCreditsState,
        showEndCredits,
      )
    }
  }

  // A start the viewer chose and one the countdown made are reported as different events.
  private fun endScreenPlayEvent(userInitiated: Boolean, playerId: String?, assetTitle: String?, episodeId: String, assetId: String?) =
    if (userInitiated) {
      EndScreenEvent.EndScreenManualPlayRecommendationEvent(playerId, assetTitle, episodeId, assetId)
    } else {
      EndScreenEvent.EndScreenAutoPlayRecommendationEvent(playerId, assetTitle, episodeId, assetId)
    }

  /**
   * Shows the clip list full screen through the activity's own fragment manager.
   */
  @Composable
  private fun ShowNextClipsView() {
    ShowClipsList(Modifier.fillMaxSize(), supportFragmentManager, Any())
  }

  /**
   * Builds a dialog with title, message and one positive button that runs onOkCallback, stores it
   * in alertDialog and shows it.
   */
  private fun showErrorDialog(@StringRes title: Int, @StringRes body: Int, @StringRes cta: Int, onOkCallback: () -> Unit) {
    alertDialog = AlertDialog.Builder(this).also { builder ->
      builder.setTitle(title)
      builder.setMessage(body)
      builder.setPositiveButton(getString(cta)) { _, _ -> onOkCallback() }
    }.create()

    alertDialog.also { dialog ->
      dialog?.show()
    }
  }

  /**
   * Replaces the player with RecommendedTitlesActivity. Assets that cannot be mapped are dropped,
   * the previous asset and session go along as extras, and this activity finishes right after
   * starting the next one.
   */
  fun openRecommendedTitles(
    assetId: String?,
    assetTitle: String?,
    sessionId: String?,
    assets: List<ProgramAsset>
  ) {
    val recommendedTitles =
      assets.mapNotNull { it.toRecommendedProgramAsset() }

    val intent = Intent(this, RecommendedTitlesActivity::class.java).apply {
      // SINGLE_TOP reuses a recommended-titles activity already at the top of the task instead of
      // stacking another.
      addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      putExtra("KEY_PREVIOUS_PLAYING_ASSET_ID", assetId)
      putExtra("KEY_PREVIOUS_PLAYING_ASSET_TITLE", assetTitle)
      putExtra("KEY_PREVIOUS_PLAYER_SESSION_ID", sessionId)
      // The mapped items travel as an array, so an empty list gives an empty array, not a missing
      // extra.
      putExtra("KEY_RECOMMENDED_TITLES", recommendedTitles.toTypedArray())
    }
    startActivity(intent)
    finish()
  }

  /**
   * The player is created before setContent, because TvPlayerContent needs it. startPlayback comes
   * after the observers and the time sync are registered.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Without an asset id, nothing else is set up; an error dialog is shown whose button finishes
    // the activity.
    val assetId = intent.getStringExtra(ASSET_EXTRA_NAME)

    val pushNextContent = pushNextContentStore.getPushNextContent()

    // An auto-started launch counts as a SEQUENCE autoplay; a launch by the viewer counts as NONE.
    val autoPlay = if (intent.getBooleanExtra(AUTO_STARTED_EXTRA_NAME, false)) {
      AutoPlayType.SEQUENCE
    } else {
      AutoPlayType.NONE
    }

    if (assetId == null) {
      showErrorDialog(
        title = R.string.error_title,
        body = R.string.error_message,
        cta = R.string.error_ok,
      ) {
        finish()
      }

      alertDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setEnabledAlpha()

      return
    }

    // Both configs use NORMAL mode, and the client config also takes the screen's display metrics.
    val playerConfig: PlayerConfig = playerConfigurationProvider.getPlayerConfig(
      playerMode = PlayerMode.NORMAL,
    )

    val clientConfig: ClientConfig = playerConfigurationProvider.getClientConfig(
      playerMode = PlayerMode.NORMAL,
      context = this,
      displayMetrics = resources.displayMetrics,
    )
    val clientAuthentication = playerConfigurationProvider.clientAuthentication

    // The player gets the activity lifecycle and scope and checks isFinishing through a callback.
    // It gets no consent string and no download manager.
    val player = LocalPlayerImpl(
      context = this,
      application = application,
      playerConfig = playerConfig,
      clientConfig = clientConfig,
      clientAuthentication = clientAuthentication,
      consentStringProvider = { null },
      isActivityFinishing = { isFinishing },
      lifecycle = lifecycle,
      adsDisplay = AdsDisplayImpl(this),
      videoService = VideoServiceImpl(playerConfig, PlayerMode.NORMAL, lifecycleScope),
      downloadManager = null,
    )

    // The player is marked closed before the content is composed and before loadAsset is called.
    lifecycleScope.launch { player.playbackStateFlow.value = PlaybackState.CLOSED }

    setContent {
      TvPlayerContent(player, clientConfig)
    }

    // No access or a login requirement closes the player, and every other UI state is ignored
    // here.
    playerViewModel.mediatedContentState.observe(this) { uiState ->
      when (uiState) {
        PlayerUiState.NO_ACCESS, PlayerUiState.LOGIN -> finish()
        else -> Unit
      }
    }
    // Polls are monitored for each playable content that voting is enabled for.
    playerViewModel.contentState.observe(this) { state ->
      if (state is ContentState.Playable && isPollEnabled(state)) {
        state.playableAsset?.id?.let(playerPollViewModel::startMonitorPolls)
      }
    }
    // The poll triggers are matched against the player's wall-clock time
    lifecycleScope.launch { player.wallClockPositionState.filterNotNull().collect(playerPollViewModel::syncPlayerCurrentTime) }

    // Push-next clips are passed only when at least two are stored; for example, one stored clip
    // gives null.
    playerViewModel.startPlayback(
      videoAssetId = assetId,
      autoPlayType = autoPlay,
      isStartover = intent.getBooleanExtra(START_OVER_EXTRA_NAME, false),
      pushNextContent = pushNextContent.takeIf { it.size > 1 }?.let { PushNextContent(clips = it) },
    )

    playerPollViewModel.isPlayerActive = true
  }

  /**
   * Draws nothing until the content state is Playable. The effect is declared before the early
   * return, so it sees every change of the loaded playback, including the change to null.
   */
  @Composable
  fun TvPlayerContent(player: LocalPlayerImpl, clientConfig: ClientConfig) {
    val contentState by playerViewModel.contentState.observeAsState()
    // Any state other than Playable, including the null before the first value, becomes null here.
    val loaded = contentState as? ContentState.Playable
    // The player loads each fetched playback (a retry fetches a new one); the stream tracker is set
    // up first, falling back to the video's own id and title, and the episodes are fetched after.
    LaunchedEffect(loaded?.videoPlayback) {
      val playable = loaded ?: return@LaunchedEffect
      val videoPlayback = playable.videoPlayback
      streamPlayerTracker.setup(
        playable.playableAsset?.id ?: videoPlayback.video.assetId,
        playable.playableAsset?.title ?: videoPlayback.video.title,
        intent.getStringExtra(PAGE_EXTRA_NAME).orEmpty(),
        playable.autoPlayType,
      )
      // Autoplay means any type other than NONE. The live flag falls back to the video's own flag
      // when there is no asset, and the negated isChannel flag is passed as well.
      val playbackOptions = playerConfigurationProvider.getPlaybackOptions(
        clientConfig,
        playable.autoPlayType != AutoPlayType.NONE,
        playable.isStartover,
        playable.isResumed,
        playable.videoProgressMs,
        playable.playableAsset?.isLiveContent ?: videoPlayback.video.isLive,
        !playable.isChannel,
        playable.isVirtualChannel,
        videoPlayback.video.assetId,
      )
      // Loads inside the effect, so recomposition with the same playback does not reload the
      // video.
      player.loadVideo(videoPlayback, playbackOptions)
      // The episodes of an episode's series (other assets have none) for the episodes button
      val episode = playable.playableAsset as? Episode
      playerEpisodesViewModel.fetchProgramAsset(episode?.seriesId, episode?.seasonId)
    }
    val playable = loaded ?: return

    Box(modifier = Modifier.fillMaxSize()) {
      // retry restarts playback by the video's asset id alone, without the original autoplay or
      // start-over flags.
      Player(
        player = player,
        assetId = playable.videoPlayback.video.assetId,
        retry = { playerViewModel.startPlayback(playable.videoPlayback.video.assetId) },
        isLive = isPollEnabled(playable),
        isRestartable = playable.isChannel,
        isTrailer = playable.videoPlayback.video.type == VideoType.CLIP,
        restartUntil = playable.parentalRating,
        hasStartOverStream = playable.videoPlayback.startOverManifestUrl != null,
        isLiveContent = playable.playableAsset?.isLiveContent ?: playable.videoPlayback.video.isLive,
      )
      // Drawn over the player in the same Box. It gets the view model's push-next content rather
      // than the store's, plus the recommendation of the current playable.
      ShowEndScreen(
        Modifier.fillMaxSize(),
        player,
        playerViewModel.pushNextContent,
        playable.playableAsset,
        playable.endScreenRecommendation,
      )
      // The voting sidebar, over the player, for content with voting (as the toaster)
      if (isPollEnabled(playable)) ShowSidebar()
    }
  }

  /**
   * Clears the background timestamp and empties the push-next store when the activity is
   * destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()

    timeStampChecker.timestamp = null
    pushNextContentStore.clearPushNextContent()
  }

  /**
   * Every key-down is re-emitted to the Compose player in a coroutine and still passed to the
   * default handling, so both can react to the same key.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    lifecycleScope.launch {
      events.emit(androidx.compose.ui.input.key.KeyEvent(event))
    }

    return super.onKeyDown(keyCode, event)
  }

  /**
   * Key-up events take the same path as key-down, so the player sees both halves of each press.
   */
  override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
    lifecycleScope.launch {
      events.emit(androidx.compose.ui.input.key.KeyEvent(event))
    }

    return super.onKeyUp(keyCode, event)
  }

  /**
   * Records when the activity went to the background and hides the voting toaster.
   */
  override fun onPause() {
    super.onPause()

    timeStampChecker.timestamp = System.currentTimeMillis()
    playerPollViewModel.hideToaster()
  }

  override fun onResume() {
    super.onResume()

    // Close the player when it has been in the background for more than 20 minutes
    val timeStamp = timeStampChecker.timestamp
    // Paused at time t and resumed at t plus 20 minutes and 1 ms closes the player, while exactly
    // 20 minutes does not, because the comparison is strict.
    if (timeStamp != null && System.currentTimeMillis() > TimeUnit.MINUTES.toMillis(20) + timeStamp) {
      finish()
      return
    }
    // Cleared on every resume that does not close, so only the latest pause counts.
    timeStampChecker.timestamp = null
    stopAudioPlayback()
  }

  companion object {
    /**
     * @param assetId         The asset to play.
     * @param isAutoStarted   Whether this start is automatic or by user interaction. See [AutoPlayType].
     * @param isStartOver     Set to true to start over instead of continuing from any saved position.
     * @param launcher        Used instead of [Context.startActivity] when given.
     */
    fun start(
      context: Context,
      assetId: String,
      isAutoStarted: Boolean,
      isStartOver: Boolean = false,
      launcher: ActivityResultLauncher<in Intent>? = null,
      pushNextContentExtras: List<Clip>? = null,
      trackingPageName: String,
    ) {
      // CLEAR_TOP closes the activities above an existing player in the task. Without SINGLE_TOP,
      // that instance is itself recreated with this intent.
      val intent = Intent(context, TvPlayerActivity::class.java).also {
        it.putExtra(ASSET_EXTRA_NAME, assetId)
        it.putExtra(AUTO_STARTED_EXTRA_NAME, isAutoStarted)
        it.putExtra(START_OVER_EXTRA_NAME, isStartOver)
        it.putExtra(PAGE_EXTRA_NAME, trackingPageName)
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      }

      // Zero animation resources make the transition instant.
      val options = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0)

      // The clips are stored before launch because onCreate reads them from the store, not from
      // the intent; a null list stores an empty one.
      TV4Application.instance.let {
        it.pushNextContentStore.setPushNextContent(pushNextContentExtras.orEmpty())
      }

      // With a launcher, the result returns to its caller. The same no-animation options are used
      // either way.
      if (launcher != null) {
        launcher.launch(intent, options)
      } else {
        context.startActivity(intent, options.toBundle())
      }
    }

    /**
     * Extra keys written by start and read back in onCreate; the page name is read when stream
     * tracking is set up.
     */
    private const val ASSET_EXTRA_NAME = "se.tv4.tv4play.asset"
    private const val AUTO_STARTED_EXTRA_NAME = "se.tv4.tv4play.isAutoStarted"
    private const val START_OVER_EXTRA_NAME = "se.tv4.tv4play.isStartOver"
    private const val PAGE_EXTRA_NAME = "se.tv4.tv4play.trackingPageName"
  }
}
