/*
 * Keeps a live stream's info current by polling VideoService every five seconds, and derives flows
 * for liveness, ad breaks and a running live time. All coroutines run in the lifecycle scope of a
 * DestroyableLifecycleWrapper around the parent lifecycle. One loop replaces the stream info with
 * each fetch, or with null on error. A second loop extends the last fetched duration by the wall
 * time since that fetch. Neither loop starts without a stream id.
 */
package se.tv4.nordicplayer.player.live

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.service.VideoService
import se.tv4.nordicplayer.util.DestroyableLifecycleWrapper
import se.tv4.nordicplayer.video.LiveStreamInfo
import timber.log.Timber

internal class StreamInfoHandler(
    initialStreamInfo: LiveStreamInfo,
    streamId: String?,
    private val videoService: VideoService,
    includeAdBreaks: Boolean,
    parentLifecycle: Lifecycle,
) {

    private val lifecycleWrapper = DestroyableLifecycleWrapper(parentLifecycle)

    private val mutableStreamInfo = MutableStateFlow<LiveStreamInfo?>(initialStreamInfo)

    val streamInfo: StateFlow<LiveStreamInfo?> = mutableStreamInfo

    /**
     * Turns false once a refresh fails, because the error path stores null.
     */
    val isLive = streamInfo.map { it != null }.stateIn(
        scope = lifecycleWrapper.lifecycleScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    val upcomingAdBreaks = streamInfo.map { streamInfoMapped ->
        streamInfoMapped?.adBreaks?.takeIf { includeAdBreaks }?.map {
            UpcomingAdBreak(startTimeMs = it.adStartTimeMsStream, durationMs = it.adDurationMs)
        }.orEmpty()
    }.stateIn(
        scope = lifecycleWrapper.lifecycleScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    private val mutableLiveTime = MutableStateFlow(initialStreamInfo.durationMs)

    val liveTime: StateFlow<Long?> = mutableLiveTime

    /**
     * Set after every refresh attempt, failed ones included; the ticker uses it to extrapolate
     * live time.
     */
    internal var lastRefreshTime = System.currentTimeMillis()

    init {
        if (streamId != null) {
            lifecycleWrapper.lifecycleScope.launch {
                // The first fetch waits a full interval, since the initial info was just supplied.
                delay(TIME_BETWEEN_LIVE_REFRESHES_MILLIS)
                while (true) {
                    mutableStreamInfo.value = withContext(Dispatchers.IO) {
                        try {
                            videoService.getStreamInfo(streamId)
                        } catch (exception: Exception) {
                            Timber.e(exception, "Live info refresh error")
                            null
                        }
                    }
                    lastRefreshTime = System.currentTimeMillis()
                    delay(TIME_BETWEEN_LIVE_REFRESHES_MILLIS)
                }
            }

            lifecycleWrapper.lifecycleScope.launch {
                while (true) {
                    // Example: a duration of 60000 fetched 1500 ms ago gives 61500. While the info
                    // is null, liveTime keeps its last value.
                    mutableStreamInfo.value?.durationMs?.let { duration ->
                        mutableLiveTime.value =
                            duration + System.currentTimeMillis() - lastRefreshTime
                    }

                    // A 100 ms tick sets how often liveTime advances.
                    delay(100)
                }
            }
        }
    }

    companion object {
        private const val TIME_BETWEEN_LIVE_REFRESHES_MILLIS = 5000L
    }
}
