/*
 * Keeps the player in step with the host lifecycle. On each stop it either pauses and arms kill
 * and close timers, or, when pausing isn't possible, resets playback at once. On each resume it
 * uses the time spent in the background to pick one outcome: close playback, reload the asset,
 * restore the saved playback, or a plain pause or resume. The fields carry state from the stop
 * path to the resume path.
 */
package se.tv4.nordicplayer.devicestate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.player.startAsset
import se.tv4.nordicplayer.player.startInBackground
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.util.repeatWhenStopped
import se.tv4.nordicplayer.video.PlayVideo
import timber.log.Timber

/**
 * BackgroundStateManager manages application state transitions in the event of the player going into a background state.
 * On resume the paused playback is restored; playback left in the background longer than the configured
 * timeouts is killed or closed.
 */
internal class BackgroundStateManager(
    private val player: LocalPlayerImpl,
    lifecycle: Lifecycle,
    private val coroutineScope: LifecycleCoroutineScope
) : DeviceStateManager {

    /**
     * Each timeout is optional; null turns off that timer and the matching check on resume.
     */
    private val killTimeoutMs: Long?
    private val restoreThresholdMs: Long?
    private val closeTimeoutMs: Long?

    private val mainJob: Job

    /**
     * Wall-clock millis of the last pausable stop with a video; null before one, and after the
     * immediate-reset path.
     */
    private var backgroundSince: Long? = null
    /**
     * Set on every background reset and consumed once on resume to choose a restore over a plain
     * pause or resume.
     */
    private var killPending = false

    /**
     * True when an ad was current at stop; it blocks the kill timer and the resume-time kill
     * check, but not the close timeout.
     */
    private var hasActiveSession: Boolean = false
    private var killTimerJob: Job? = null
    private var closeTimerJob: Job? = null

    /**
     * Video saved on stop for restoring; cleared when the close timeout ends playback.
     */
    private var backgroundVideo: PlayVideo? = null
    private var pausedOnBackground: Boolean = player.playWhenReady

    init {
        val settings = player.playerConfig.playerSettings
        killTimeoutMs = settings.backgroundKillDelayMs
        restoreThresholdMs = settings.backgroundReloadVideoAfterMs
        closeTimeoutMs = settings.backgroundCloseVideoDelayMs
        mainJob = coroutineScope.launch {
            launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Pending timers are cancelled first so they can't reset playback after
                    // resume; their effect is instead derived from elapsedMs below.
                    killTimerJob?.cancel()
                    killTimerJob = null
                    closeTimerJob?.cancel()
                    closeTimerJob = null

                    val elapsedMs = backgroundSince?.let { System.currentTimeMillis() - it }
                    // Example: killTimeoutMs 60000 and 90000 ms in the background with no ad
                    // resets playback here and sets killPending, so the restore branch runs.
                    if (elapsedMs != null && killTimeoutMs != null && elapsedMs >= killTimeoutMs && !hasActiveSession) {
                        killBackgroundPlayback()
                    }
                    // Reaching the close timeout ends playback as CLOSED and skips any restore.
                    if (elapsedMs != null && closeTimeoutMs != null && elapsedMs >= closeTimeoutMs) {
                        Timber.d("Video background close video engaged")
                        killBackgroundPlayback()
                        player.playbackStateFlow.value = PlaybackState.CLOSED
                        backgroundVideo = null
                        return@repeatOnLifecycle
                    }

                    if (killPending) {
                        killPending = false
                        val playVideo = backgroundVideo
                        if (playVideo != null) {
                            // With restoreThresholdMs 120000, 90000 ms elapsed takes the quick
                            // path and 150000 ms the reload. A null elapsedMs always reloads when
                            // a threshold is set, and with no threshold the quick path always
                            // runs.
                            if (restoreThresholdMs != null &&
                                (elapsedMs == null || elapsedMs >= restoreThresholdMs)
                            ) {
                                Timber.d("Restoring player after kill, $elapsedMs ms in background (reload): $playVideo")
                                // Reload starts the asset again by id through the video service,
                                // with startPaused taken from pausedOnBackground.
                                startAsset(
                                    player = player,
                                    assetId = playVideo.videoPlayback.video.assetId,
                                    options = playVideo.playbackOptions.copy(startPaused = pausedOnBackground),
                                    service = player.videoService,
                                    authentication = player.playerInit.clientAuthentication,
                                    overrideSource = playVideo.videoPlayback.overrideStreamingProtocol
                                )
                            } else {
                                Timber.d("Restoring player after kill, $elapsedMs ms in background (quick): $playVideo")
                                // Quick path reuses the saved videoPlayback instead of starting by
                                // asset id.
                                player.startInBackground(
                                    videoPlayback = playVideo.videoPlayback,
                                    playbackOptions = playVideo.playbackOptions.copy(startPaused = pausedOnBackground),
                                    coroutineScope = coroutineScope,
                                    startPositionMs = null
                                )
                            }
                            return@repeatOnLifecycle
                        }
                    }
                    Timber.d("Restoring player after background, no background kill")
                    if (pausedOnBackground) {
                        player.pause()
                    } else {
                        player.resume()
                    }
                }
            }
            // Runs on each stop; a null canPauseFlow counts as not pausable, so only an explicit
            // true takes the pause path.
            repeatWhenStopped(lifecycle) {
                if (player.canPauseFlow.value == true) {
                    // Captured before the pause below, which can change the pause marker; the
                    // marker (player.playWhenReady) is true while paused.
                    pausedOnBackground = player.playWhenReady
                    val playVideo = player.getPlayVideo()
                    if (playVideo != null) {
                        backgroundVideo = playVideo
                        backgroundSince = System.currentTimeMillis()
                        hasActiveSession = player.currentAd.value != null
                        if (killTimeoutMs != null && !hasActiveSession) {
                            val job = coroutineScope.launch {
                                Timber.d("Video background kill timer started")
                                delay(killTimeoutMs)
                                killBackgroundPlayback()
                            }
                            // A new timer replaces any earlier one, so at most one of each kind is
                            // pending.
                            killTimerJob?.cancel()
                            killTimerJob = job
                        }

                        if (closeTimeoutMs != null) {
                            val job = coroutineScope.launch {
                                Timber.d("Video background close video timer started")
                                delay(closeTimeoutMs)
                                Timber.d("Video background close video engaged")
                                killBackgroundPlayback()
                                player.playbackStateFlow.value = PlaybackState.CLOSED
                                backgroundVideo = null
                            }
                            closeTimerJob?.cancel()
                            closeTimerJob = job
                        }
                    }
                    player.pause()
                } else {
                    Timber.d("Kill live video immediately on background")
                    // With backgroundSince null, elapsedMs is null on resume, so both timeout
                    // checks are skipped and the restore depends only on restoreThresholdMs.
                    backgroundSince = null
                    backgroundVideo = player.getPlayVideo()
                    killBackgroundPlayback()
                }
            }
        }
    }

    /**
     * Resets the player and flags it so the next resume restores backgroundVideo.
     */
    private fun killBackgroundPlayback() {
        Timber.d("Video background kill engaged")
        player.resetPlayback()
        killPending = true
    }

    /**
     * Timers run in coroutineScope, not under mainJob, so cancelling mainJob leaves them running;
     * they are cancelled here separately.
     */
    override fun destroy() {
        Timber.d("Video background job stop")
        mainJob.cancel()
        killTimerJob?.cancel()
        killTimerJob = null
        closeTimerJob?.cancel()
        closeTimerJob = null
    }
}
