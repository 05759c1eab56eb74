/*
 * Drives a video player screen by turning a requested asset ID into a ContentState posted to
 * LiveData. startPlayback records the request and calls fetchVideoAsset. That method either builds
 * playback data from a downloaded item, or loads the asset metadata and the video playback from
 * the network with retries. contentState drops repeated equal states, and mediatedContentState
 * maps each state to a screen mode. Later position updates can fetch an end-screen recommendation
 * and post the Playable state again with it attached, while getChannels shares one cached channel
 * list and one in-flight request.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.service.VideoServiceImpl
import se.tv4.nordicplayer.state.UnauthorizedException
import se.tv4.nordicplayer.video.ContentRating
import se.tv4.nordicplayer.video.StreamType
import se.tv4.nordicplayer.video.Video
import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.tv4play.api.clientgateway.ChannelApi
import se.tv4.tv4play.api.clientgateway.PlayableAssetApi
import se.tv4.tv4play.api.storage.AnalyticsSettingsStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.channel.ChannelType
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.parental.ParentalRatingFinland
import se.tv4.tv4play.domain.model.content.parental.ParentalRatingSweden
import se.tv4.tv4play.domain.model.content.parental.ParentalRestrictionReasonType
import se.tv4.tv4play.domain.model.content.playable.AssetPlayback
import se.tv4.tv4play.domain.model.content.playable.OfflineAsset
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.pnc.PushNextContent
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.services.endscreen.EndScreenService
import se.tv4.tv4play.services.offline.OfflineService
import se.tv4.tv4play.services.state.GlobalStateService
import se.tv4.tv4play.services.util.ExponentialBackoffStrategy
import se.tv4.tv4play.services.util.isRetryable
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.player.model.PlayerUiState
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Holds per-screen playback state in plain var fields that startPlayback must fill before
 * fetchVideoAsset runs, because the fetch reads videoAssetId from a field rather than from a
 * parameter.
 */
class PlayerViewModel(
    private val playableAssetApi: PlayableAssetApi,
    private val offlineService: OfflineService,
    private val authService: AuthService,
    private val userStore: UserStore,
    private val channelApi: ChannelApi,
    private val globalStateService: GlobalStateService,
    playerConfigurationProvider: PlayerConfigurationProvider,
    coroutineScope: CoroutineScope,
    private val hlsOnly: Boolean,
    private val endScreenService: EndScreenService,
    private val logoutAction: LogoutAction,
    private val analyticsSettingsStore: AnalyticsSettingsStore
) : ViewModel() {
    /**
     * The fixed mode is used both to pick the player configuration and to build the video service,
     * so the two stay consistent.
     */
    private val mode = PlayerMode.NORMAL
    val playerConfig = playerConfigurationProvider.getPlayerConfig(mode)
    /**
     * The video service runs in the injected coroutine scope, not in viewModelScope, so its work
     * is not tied to this ViewModel's lifecycle.
     */
    internal val videoService = VideoServiceImpl(playerConfig, mode, coroutineScope)
    val clientAuthentication = playerConfigurationProvider.clientAuthentication
    /**
     * Written only through postValue, so any thread may update it; a value read back with .value
     * can lag behind a post that has not been applied yet.
     */
    private val _contentState = MutableLiveData<ContentState>()
    val rawContentState: LiveData<ContentState> = _contentState
    /**
     * rawContentState passes on every posted state, while contentState skips a state equal to the
     * previous one, for example a second Loading posted in a row.
     */
    val contentState: LiveData<ContentState> =
        rawContentState.map { state -> state }.distinctUntilChanged()

    /**
     * The screen mode for the content state. A NoAccess state for a signed-out user leads to LOGIN
     * rather than NO_ACCESS; any other state maps to LOADING.
     */
    val mediatedContentState: LiveData<PlayerUiState> = contentState.map { state ->
        when (state) {
            is ContentState.Playable ->
                if (state.playableAsset is Clip) PlayerUiState.PLAY_CLIP else PlayerUiState.PLAY_FULLSCREEN
            is ContentState.LoadError -> PlayerUiState.ERROR
            is ContentState.NoAccess ->
                if (userStore.user.isLoggedIn()) PlayerUiState.NO_ACCESS else PlayerUiState.LOGIN
            else -> PlayerUiState.LOADING
        }
    }
    /**
     * Set by postPlayableState only when the asset is accessible; getPushNextIndex uses it to find
     * the next clip.
     */
    var currentAsset: PlayableAsset? = null
    var autoPlayType: AutoPlayType = AutoPlayType.NONE
    var isStartover: Boolean = false

    /**
     * True when the last startPlayback call had offline fetch parameters; updatePlayerPosition
     * then skips end-screen lookups.
     */
    var isOffline = false
        private set
    /**
     * Cleared at the start of every fetch and set only after a matching download is found, so it
     * never refers to an earlier request.
     */
    var offlinePlayable: OfflineItem.OfflinePlayable? = null
        private set

    /**
     * startPlayback's default argument is this field, so push-next content carries over between
     * calls unless a new value is passed.
     */
    var pushNextContent: PushNextContent? = null
        private set

    /**
     * All fields are assigned before fetchVideoAsset runs, because the fetch reads videoAssetId at
     * once and postPlayableState later reads autoPlayType and isStartover from the fields.
     */
    fun startPlayback(
        videoAssetId: String,
        startFromBeginning: Boolean = false,
        autoPlayType: AutoPlayType = AutoPlayType.NONE,
        isStartover: Boolean = this.isStartover,
        offlineFetchParams: OfflineFetchParams? = null,
        pushNextContent: PushNextContent? = this.pushNextContent
    ) {
        this.videoAssetId = videoAssetId
        this.startFromBeginning = startFromBeginning
        this.autoPlayType = autoPlayType
        this.isStartover = isStartover
        isOffline = offlineFetchParams != null
        this.pushNextContent = pushNextContent
        fetchVideoAsset(startFromBeginning, offlineFetchParams)

        // Set right after the fetch is launched, so the flag is raised even if the download then
        // turns out to be missing.
        if (isOffline) {
            // Ensure playback on downloaded content is tracked
            analyticsSettingsStore.hasPendingOfflineEvents = true
        }
    }

    /**
     * Posts NoAccess, or a Playable state with the resume position and channel flags worked out
     * here. A null assetPlayback still gives a Playable state with no asset.
     */
    private fun postPlayableState(
        videoPlayback: VideoPlayback,
        assetPlayback: AssetPlayback?,
        startFromBeginning: Boolean
    ) {
        val asset = assetPlayback?.playableAsset
        // Only an asset that is present and explicitly lacks access blocks playback; in that case
        // currentAsset keeps its old value.
        if (asset != null && !asset.hasAccess) {
            _contentState.postValue(ContentState.NoAccess)
            return
        }

        currentAsset = asset

        // Restarts when saved progress is past the earliest end-credits start. For example,
        // credits at 3_500_000 and progress 3_600_000 give true and a position of 0; if either
        // value is null, the result is false.
        val startover = videoPlayback.earliestEndCreditsStart?.let { endCreditsStart ->
            assetPlayback?.videoProgressMs?.let { currentProgress -> currentProgress > endCreditsStart }
        } ?: false
        val videoProgress = if (startFromBeginning || startover || assetPlayback == null) {
            0L
        } else {
            assetPlayback.videoProgressMs
        }

        globalStateService.updateLastOpened()

        // A new Playable state never carries an end-screen recommendation; updatePlayerPosition
        // adds one later. The asset's own parental rating wins over the one derived from the
        // video.
        _contentState.postValue(
            ContentState.Playable(
                assetPlayback = assetPlayback,
                videoPlayback = videoPlayback,
                playableAsset = asset,
                videoProgressMs = videoProgress,
                isResumed = false,
                autoPlayType = autoPlayType,
                isStartover = this.isStartover,
                isPollFeatureEnabled = asset?.isPollFeatureEnabled == true,
                isChannel = asset is Channel,
                isVirtualChannel = (asset as? Channel)?.type == ChannelType.VIRTUAL,
                endScreenRecommendation = null,
                parentalRating = asset?.parentalRating ?: ratingFromContent(videoPlayback.video.contentRating)
            )
        )
        // isStartover applies to one playback only, and startPlayback falls back to this field by
        // default.
        this.isStartover = false
    }

    /**
     * Builds a [ParentalRating] from the content rating information of a [Video].
     * Only used if the PlayableAsset does not contain the info, see above.
     *
     * For Finland, the ageRating is passed along as is.
     *
     */
    private fun ratingFromContent(contentRating: ContentRating?): ParentalRating? {
        // System names are compared case-insensitively; a null rating or an unknown system gives
        // null.
        return if (contentRating == null) {
            null
        } else if (contentRating.system.lowercase() == "kavi") {
            ParentalRating(
                sweden = null,
                finland = ParentalRatingFinland(
                    ageRestriction = contentRating.ageRating,
                    reasons = contentRating.descriptors.mapNotNull {
                        // Descriptors are lowercased and unknown ones are dropped, so ["Violence",
                        // "Horror"] becomes [VIOLENCE].
                        when (it.lowercase()) {
                            "violence" -> ParentalRestrictionReasonType.VIOLENCE
                            "drugs" -> ParentalRestrictionReasonType.DRUGS
                            "anxiety" -> ParentalRestrictionReasonType.ANXIETY
                            "sex" -> ParentalRestrictionReasonType.SEX
                            else -> null
                        }
                    }
                )
            )
        } else if (contentRating.system.lowercase() == "tv4") {
            // Colour codes map to ages, and both spellings of turquoise give 7. For example, BLUE
            // gives 11 and suitableForChildren true, ORANGE gives 15 and false, and an unknown
            // colour gives a null age and false.
            val ages = when (contentRating.ageRating?.uppercase()) {
                "GREEN" -> 0
                "TURQUOISE" -> 7
                "TURQOUISE" -> 7
                "BLUE" -> 11
                "ORANGE" -> 15
                "RED" -> 18
                "PURPLE" -> 18
                else -> null
            }
            ParentalRating(
                sweden = ParentalRatingSweden(
                    ageRecommendation = ages,
                    suitableForChildren = ages != null && ages <= 11
                ),
                finland = null
            )
        } else {
            null
        }
    }

    /**
     * Always posts Loading first, so observers see a reset before any result arrives.
     */
    fun fetchVideoAsset(startFromBeginning: Boolean, offlineFetchParams: OfflineFetchParams?) {
        _contentState.postValue(ContentState.Loading)
        offlinePlayable = null

        val assetId = videoAssetId
        // A null, empty or "nid" ID (trimmed, any case) fails at once with LoadError and makes no
        // request.
        if (assetId.isNullOrEmpty() || assetId.trim().equals("nid", ignoreCase = true)) {
            _contentState.postValue(ContentState.LoadError(Exception("no asset ID"), null))
            return
        }

        if (offlineFetchParams != null) {
            viewModelScope.launch {
                val offlineItem: OfflineItem.OfflinePlayable? = offlineService.findDownload(offlineFetchParams)

                // A missing download gives LoadError with no asset, so the error screen has
                // nothing to show about it.
                if (offlineItem == null) {
                    _contentState.postValue(
                        ContentState.LoadError(
                            Exception("Failed to load offLineAsset: ${offlineFetchParams.assetId}"),
                            null
                        )
                    )
                    return@launch
                }
                // Duration is cut to whole seconds before the conversion to Double, so 125_500 ms
                // becomes 125.0.
                val video = Video(
                    assetId = offlineItem.assetId,
                    title = offlineItem.title,
                    description = offlineItem.description,
                    durationS = TimeUnit.MILLISECONDS.toSeconds(offlineItem.durationMs).toDouble()
                )
                // Offline playback is always DASH with an empty manifest URL; the download itself
                // supplies the media.
                val videoPlayback = VideoPlayback(
                    video = video,
                    streamType = StreamType.DASH,
                    manifestUrl = "",
                    videoTrackingMetadata = offlineItem.videoTrackingMetadata
                )
                val assetPlayback = AssetPlayback(
                    playableAsset = OfflineAsset(
                        id = offlineItem.assetId,
                        title = offlineItem.title,
                        description = offlineItem.description
                    ),
                    videoProgressMs = offlineItem.progressMs,
                    endScreenLoadThresholdInSeconds = null
                )
                // Assigned only just before the Playable state is posted, so a failed lookup
                // leaves it null.
                offlinePlayable = offlineItem
                val remainingPlaybackTime = offlineItem.durationMs - offlineItem.progressMs
                // The caller's startFromBeginning is ignored here. For example, a duration of
                // 3_600_000 with progress 3_595_000 leaves 5_000 ms, which is under 10_000, so
                // playback restarts.
                val playFromBeginning = remainingPlaybackTime < TimeUnit.SECONDS.toMillis(10)

                postPlayableState(videoPlayback, assetPlayback, playFromBeginning)
            }
        } else {
            viewModelScope.launch {
                // Asset loading starts at once; a RemoteApiException turns into null so playback
                // can go ahead without metadata, while other exceptions stay in the Deferred and
                // are rethrown by await.
                val assetPlaybackDeferred = viewModelScope.async {
                    supervisorScope {
                        try {
                            loadAsset(assetId)
                        } catch (e: RemoteApiException) {
                            Timber.e(e, "Asset loading failed, trying to play without it")
                            null
                        }
                    }
                }
                // Fire-and-forget channel prefetch that warms the cache getChannels keeps; its
                // result is discarded.
                viewModelScope.launch {
                    supervisorScope {
                        getChannels()
                    }
                }
                try {
                    // Signed-out or HLS-only sessions wait for the asset first and request the
                    // default format (null) only for a loaded asset that is not a virtual channel.
                    // Signed-in sessions always ask for "hls" and load the video while the asset
                    // is still loading.
                    val (videoPlayback, assetPlayback) = if (hlsOnly || !userStore.user.isLoggedIn()) {
                        val assetPlayback = assetPlaybackDeferred.await()
                        val useDefaultManifestUrl = assetPlayback != null &&
                            (assetPlayback.playableAsset as? Channel)?.type != ChannelType.VIRTUAL
                        Pair(loadVideoPlayback(assetId, if (useDefaultManifestUrl) null else "hls"), assetPlayback)
                    } else {
                        Pair(loadVideoPlayback(assetId, "hls"), assetPlaybackDeferred.await())
                    }
                    postPlayableState(videoPlayback, assetPlayback, startFromBeginning)
                } catch (e: UnauthorizedException) {
                    Timber.e(e, "Failed to fetch playable asset $videoAssetId")
                    _contentState.postValue(ContentState.NoAccess)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to fetch playable asset $videoAssetId")
                    val assetPlayback = try {
                        assetPlaybackDeferred.await()
                    } catch (awaitException: Exception) {
                        Timber.e(e, "Failed to load asset for ID: $videoAssetId")
                        null
                    }
                    _contentState.postValue(
                        ContentState.LoadError(
                            exception = e,
                            playableAsset = assetPlayback?.playableAsset
                        )
                    )
                }
            }
        }
    }

    /**
     * attempts counts retries, not calls. Retryable failures are retried while attempts is below
     * maxAttempts (5), which allows up to 6 calls, each retry waiting for the backoff delay of its
     * attempt number; a non-retryable error is thrown at once.
     */
    private suspend fun fetchAssetWithRetry(id: String): AssetPlayback {
        val backoff = ExponentialBackoffStrategy(
            baseDelay = 200,
            maxDelay = 10_000,
            maxAttempts = 5
        )

        var attempts = 0
        while (true) {
            try {
                return playableAssetApi.fetchPlayableAsset(id)
            } catch (e: Exception) {
                when (attempts < backoff.maxAttempts() && isRetryable(e)) {
                    true -> {
                        Timber.w(e, "Failed retry $attempts")
                        delay(backoff.delayForAttempt(attempts))
                        attempts++
                    }
                    else -> throw e
                }
            }
        }
    }

    /**
     * When the first result lacks access, the session is refreshed and the asset fetched once
     * more. That second result is returned even if it still lacks access, and postPlayableState
     * then posts NoAccess.
     */
    suspend fun loadAsset(id: String): AssetPlayback {
        val assetPlayback = fetchAssetWithRetry(id)
        if (!assetPlayback.playableAsset.hasAccess) {
            authService.refreshSession(false)
            return fetchAssetWithRetry(id)
        }
        return assetPlayback
    }

    /**
     * Cached list of accessible channels, reused inside the same five-minute time bucket.
     */
    private var channels: List<Channel> = emptyList()
    private var lastChannelsFetchTime: Long? = null
    /**
     * The in-flight fetch, so callers arriving at the same time share one request.
     */
    private var channelsRequest: Deferred<List<Channel>>? = null

    suspend fun getChannels(): List<Channel> {
        // Joining callers get an empty list on a RemoteApiException, while the starting caller
        // clears the request.
        channelsRequest?.let {
            return try {
                it.await()
            } catch (e: RemoteApiException) {
                Timber.w(e, "Failed to fetch channels")
                emptyList()
            }
        }
        // Buckets are whole 300_000 ms windows since the epoch, not a sliding age. A fetch at
        // 299_000 and a call at 301_000 fall in different buckets and refetch, while 300_000 and
        // 599_999 share one. An empty cached list always refetches.
        lastChannelsFetchTime?.let { lastFetchTime ->
            if (channels.isNotEmpty() && lastFetchTime / 300_000 == System.currentTimeMillis() / 300_000) {
                return channels
            }
        }

        return try {
            channelsRequest = viewModelScope.async {
                channels = channelApi.getChannels().filter { it.hasAccess }
                // Cleared inside the request on success, so later calls go to the cache instead of
                // awaiting a finished Deferred.
                channelsRequest = null
                lastChannelsFetchTime = System.currentTimeMillis()
                channels
            }
            channelsRequest!!.await()
        } catch (e: RemoteApiException) {
            Timber.w(e, "Failed to fetch channels")
            // Clearing the failed request lets the next call start a fresh one; exceptions other
            // than RemoteApiException propagate to the caller.
            channelsRequest = null
            emptyList()
        }
    }

    /**
     * Returns the index after the current asset, wrapping around. With IDs [a, b, c], current a
     * gives 1 and current c gives 0; a missing or absent current asset gives indexOfFirst -1, and
     * so 0.
     */
    fun getPushNextIndex(): Int {
        val assetIds = pushNextContent?.clips?.map { it.id }
        if (assetIds == null || assetIds.isEmpty()) {
            return 0
        }
        val currentIndex = assetIds.indexOfFirst { it == currentAsset?.id }
        return (currentIndex + 1) % assetIds.size
    }

    /**
     * Each round tries the cached token, then once more with a forced refresh after an
     * unauthorized error, so one round may call getPlay twice. Failures from either call,
     * including a second unauthorized error, go through the same retry limit as
     * fetchAssetWithRetry.
     */
    suspend fun loadVideoPlayback(assetId: String, format: String?): VideoPlayback {
        val backoff = ExponentialBackoffStrategy(
            baseDelay = 200,
            maxDelay = 10_000,
            maxAttempts = 5
        )

        var attempts = 0
        while (true) {
            try {
                try {
                    val accessToken = clientAuthentication.refreshAuthentication(false)
                    return videoService.getPlay(assetId, accessToken, format)
                } catch (e: UnauthorizedException) {
                    Timber.i(e, "Unauthorized video load, retry with fresh access token")
                    val freshAccessToken = clientAuthentication.refreshAuthentication(true)
                    return videoService.getPlay(assetId, freshAccessToken, format)
                }
            } catch (e: Exception) {
                when {
                    attempts >= backoff.maxAttempts() || !isRetryable(e) -> throw e
                    else -> {
                        Timber.w(e, "Failed retry $attempts")
                        delay(backoff.delayForAttempt(attempts))
                        attempts++
                    }
                }
            }
        }
    }

    /**
     * Looks up an end-screen recommendation only while the state is Playable, has none yet, has a
     * non-blank asset ID and is not offline. Position is in milliseconds and is sent as whole
     * seconds, so 95_800 becomes 95.
     */
    fun updatePlayerPosition(position: Long, isPlaying: Boolean) {
        (_contentState.value as? ContentState.Playable)?.run {
            if (endScreenRecommendation != null) return
            if (assetPlayback?.playableAsset?.id?.isNotBlank() != true) return
            if (isOffline) return
            viewModelScope.launch {
                endScreenService.fetchEndScreenRecommendations(
                    assetPlayback,
                    position.toInt() / 1_000,
                    isPlaying,
                    videoPlayback.sessionId.orEmpty()
                )?.let { endScreenRecommendation ->
                    (_contentState.value as? ContentState.Playable)?.let { playable ->
                        _contentState.postValue(
                            ContentState.Playable(
                                assetPlayback = playable.assetPlayback,
                                videoPlayback = playable.videoPlayback,
                                playableAsset = playable.playableAsset,
                                videoProgressMs = playable.videoProgressMs,
                                isResumed = playable.isResumed,
                                autoPlayType = playable.autoPlayType,
                                isStartover = playable.isStartover,
                                isPollFeatureEnabled = playable.isPollFeatureEnabled,
                                isChannel = playable.isChannel,
                                isVirtualChannel = playable.isVirtualChannel,
                                endScreenRecommendation = endScreenRecommendation,
                                parentalRating = playable.parentalRating
                            )
                        )
                    }
                }
            }
        }
    }

    // The current videoAssetId is kept in the ViewModel.
    var videoAssetId: String? = null
        /**
         * Written only by startPlayback, which fetchVideoAsset relies on to read the ID of the
         * current request.
         */
        private set
    private var startFromBeginning = false

    companion object
}
