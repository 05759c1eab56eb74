/*
 * Turns Media3 player callbacks into updates of LocalPlayerImpl's state flows and into recovery
 * actions. Player errors are checked in a fixed order, and several kinds lead to a silent restart,
 * a re-seek or a re-prepare. These are a network error under SSAI with Velnodex on, an L1 crypto
 * error, falling behind the live window, and a decoder error after rendering has begun. Any other
 * error becomes a PlaybackException on errorFlow. Recovered errors are kept in
 * errorFiltering.ignoredError until onRenderedFirstFrame clears it. Each playback state change
 * calls onPlayWhenReadyChanged again, which uses localPlayer.playWhenReady as a toggle to emit
 * PAUSE, RESUME or BUFFERING_COMPLETED.
 */
package se.tv4.nordicplayer.player

import android.media.MediaCodec
import androidx.annotation.OptIn
import androidx.media3.common.BasePlayer
import androidx.media3.common.C
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.AdsProviderType
import se.tv4.nordicplayer.state.EndCreditsState
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.PlaybackAction
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.util.httpStatusCode
import se.tv4.nordicplayer.util.getRequestUri
import se.tv4.nordicplayer.util.isNetworkAvailable
import se.tv4.nordicplayer.util.isNetworkError
import se.tv4.nordicplayer.util.prioritizeSwedishTrack
import se.tv4.nordicplayer.util.selectLanguageTracks
import se.tv4.nordicplayer.video.LiveStreamVariant
import timber.log.Timber
import java.net.HttpURLConnection

@OptIn(UnstableApi::class)
class LocalPlayerImplPlayerListener(private val localPlayer: LocalPlayerImpl) : Player.Listener {
    /**
     * Hands timed metadata to velnodexHandler; a false result is only logged and does not change
     * playback.
     */
    override fun onMetadata(metadata: Metadata) {
        Timber.d("Velnodex Timed metadata: $metadata")
        val timedHandled = localPlayer.velnodexHandler.onTimedMetadata(metadata)
        if (!timedHandled) {
            Timber.d("Velnodex Timed metadata fail")
        }
    }

    /**
     * Also called with null when an error is cleared, which does nothing; all player state below
     * is read once so every branch sees the same values.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        if (error == null) {
            return
        }

        val errorFilter = localPlayer.errorFiltering
        val scope = localPlayer.lifecycleScope
        val isKeepingPlaying: Boolean = localPlayer.keepPlayingFlag.get()
        val isRendering: Boolean = localPlayer.renderingFlow.value
        val isL1: Boolean = localPlayer.isCurrentlyL1
        val adsProvider = localPlayer.adsProviderFlow.value
        val adsProviderType = adsProvider?.type
        // Position with stitched ads taken out, using the current ads provider; it may be null,
        // and then the Velnodex retry starts from the options' own start position.
        val exoPosition: Long? = resolvePlaybackPositionWithoutInstreamAds(localPlayer.exoPlayer.currentPosition, adsProvider)
        val context = localPlayer.context

        val startAtLiveFunction: (Long?, Long) -> Unit = localPlayer::seekToTimeAndStartAtLive
        // Renderer and unexpected failures go through MediaCodecUtil.clearDecoderInfoCache() before any recovery is
        // chosen.
        if (error is ExoPlaybackException) {
            val playMediaException = error as? ExoPlaybackException
            val rendererType = playMediaException?.type ?: -1
            when (rendererType) {
                ExoPlaybackException.TYPE_RENDERER, ExoPlaybackException.TYPE_UNEXPECTED -> MediaCodecUtil.clearDecoderInfoCache()
            }
        }

        // The video to restart is fetched only for network errors while the ads provider is SSAI;
        // a null here turns off skip-forward recovery.
        val playVideo = if (error.isNetworkError) {
            if ((adsProviderType == AdsProviderType.SSAI)) {
                localPlayer.getPlayVideo()
            } else {
                null
            }
        } else {
            null
        }
        val playbackOptions = playVideo?.playbackOptions
        // A recoverable network error while playing with Velnodex restarts the stream
        // slightly further ahead with Velnodex disabled instead of reporting the error
        val shouldRecoverBySkipForward =
            playVideo != null && playbackOptions != null && playbackOptions.enableVelnodex && context.isNetworkAvailable()
        // A null result means the error was handled by a restart and nothing is reported; a
        // non-null result is published at the end.
        val errorToSend = if (shouldRecoverBySkipForward && playVideo != null && playbackOptions != null) {
            Timber.w(error, "Recoverable I/O error")
            // Kept as ignoredError until onRenderedFirstFrame sets it back to null.
            errorFilter.ignoredError.set(error)

            // Each retry starts 500 ms past the current position without stitched ads, or past the
            // previous start position when no position is known, e.g. 10000 becomes 10500.
            val streamStartTime = exoPosition ?: playbackOptions.startPositionMs

            // Because recovery needs enableVelnodex to be true, turning it off here means a second
            // network error on the restarted stream falls through to the reporting branches.
            val playbackOptionsToUse = playbackOptions.copy(
                startPositionMs = streamStartTime + 500L,
                enableVelnodex = false,
            )

            localPlayer.startInBackground(
                playVideo.videoPlayback,
                playbackOptionsToUse,
                scope,
                500L
            )
            null
        } else {
            // Classifies the remaining errors; the first match wins, and proxy blocking is checked
            // before DRM fallback.
            val responseErrorCode = error.httpStatusCode
            val proxyBlockerError: se.tv4.nordicplayer.state.PlaybackException? = when {
                // A 403 with no DRM session exception in its cause chain, on a request whose host
                // contains "media.cdn.example", is reported as P1004 yet is still stored as
                // ignoredError.
                responseErrorCode == HttpURLConnection.HTTP_FORBIDDEN &&
                    error.findCauseByType<DrmSession.DrmSessionException>() == null &&
                    error.getRequestUri()?.host?.contains("media.cdn.example") == true -> {
                    errorFilter.ignoredError.set(error)
                    se.tv4.nordicplayer.state.PlaybackException(
                        "HTTP Forbidden error (proxy blocked): ${error.message}",
                        error,
                        "P1004",
                        buildHttpErrorDetails(error, localPlayer)
                    )
                }

                else -> null
            }

            // Crypto exceptions lead to a fallback-DRM restart only on L1 and only while
            // useFallbackDrm is false; the copy sets it to true, so the fallback is tried once per
            // options chain.
            val playMediaCryptoException = error.findCauseByType<MediaCodec.CryptoException>()
            val playVideoForFallback = if (playMediaCryptoException != null && isL1) {
                localPlayer.getPlayVideo()
            } else {
                null
            }
            val fallbackOptions = playVideoForFallback?.playbackOptions
            val canFallbackFromL1 =
                playMediaCryptoException != null && isL1 && playVideoForFallback != null && fallbackOptions?.useFallbackDrm == false
            if (proxyBlockerError != null) {
                // Already handled proxy blocker case
                proxyBlockerError
            } else if (canFallbackFromL1 && playVideoForFallback != null && fallbackOptions != null) {
                Timber.w(error, "Recoverable DRM error")
                val message = error.findCauseByType<MediaCodec.CryptoException>()
                Timber.w(message, "Recoverable DRM error crypto exception")
                errorFilter.ignoredError.set(error)

                // Unlike the network retry, this offset is added to the options' start position
                // rather than the current position: 0 becomes 500.
                val playbackOptionsToUse = fallbackOptions.copy(
                    startPositionMs = fallbackOptions.startPositionMs + 500L,
                    useFallbackDrm = true,
                )

                localPlayer.startInBackground(
                    playVideoForFallback.videoPlayback,
                    playbackOptionsToUse,
                    scope,
                    500L
                )
                null
            } else if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                localPlayer.exoPlayer.seekToDefaultPosition()
                localPlayer.exoPlayer.prepare()
                null
            } else if ((error.findCauseByType<MediaCodecDecoderException>() != null ||
                    error.findCauseByType<MediaCodec.CodecException>() != null ||
                    error.findCauseByType<MediaCodecRenderer.DecoderInitializationException>() != null ||
                    error.findCauseByType<IndexOutOfBoundsException>() != null) &&
                (isKeepingPlaying || isRendering)
            ) {
                Timber.w(error, "Retrying on sudden decoder error")
                errorFilter.ignoredError.set(error)
                MediaCodecUtil.clearDecoderInfoCache()

                val endPositionMs = localPlayer.getDurationMs()
                val buffer = 500L
                // Duration plus 500 ms, or 500 alone when the duration is unknown: a duration of
                // 3600000 gives 3600500.
                val position = (endPositionMs?.plus(buffer)) ?: buffer

                startAtLiveFunction(position, buffer)
                null
            } else {
                // Any error not matched above is reported with code P1001 and the HTTP details of
                // the failed request.
                val errorMessage = "ExoPlayer error: ${error.message}"
                se.tv4.nordicplayer.state.PlaybackException(
                    errorMessage,
                    error,
                    "P1001",
                    buildHttpErrorDetails(error, localPlayer)
                )
            }
        }

        // Setting UNINITIALISED also stops a later IDLE or ENDED state from being marked FINISHED
        // in onPlaybackStateChanged.
        errorToSend?.let {
            localPlayer.playbackStateFlow.value = PlaybackState.UNINITIALISED
            localPlayer.errorFlow.value = it
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        val positionMs = newPosition.positionMs
        // Only seek discontinuities emit SEEK and mark the player paused; automatic transitions
        // and other reasons skip this.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            localPlayer.seekEvents.tryEmit(PlaybackAction.SEEK(positionMs))
            localPlayer.pausedFlow.value = true
        }

        if (localPlayer.renderingStateFlow.value.not()) {
            // True when there is no live seek session or its manifest is dynamic; static manifests
            // update seekPositionFlow only on the ORIGIN variant.
            val isDynamicPlayer = localPlayer.liveSeekSessionFlow.value?.isDynamicManifest() != false
            val liveMode = localPlayer.playVideoFlow.value?.playbackOptions?.usedLiveStreamVariant
            if (isDynamicPlayer) {
                localPlayer.seekPositionFlow.value = positionMs
            } else if (liveMode == LiveStreamVariant.ORIGIN) {
                localPlayer.seekPositionFlow.value = positionMs
            }
        }
        // When the pause/resume toggle is false, position updates are restarted with true.
        if (!localPlayer.playWhenReady) {
            localPlayer.startPositionUpdates(true)
        }
    }

    /**
     * Acts only in STATE_READY. Pausing emits PAUSE and sets the toggle, and the next play emits
     * RESUME and clears it. A play with the toggle clear, such as a re-call from
     * onPlaybackStateChanged, emits BUFFERING_COMPLETED.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (localPlayer.exoPlayer.playbackState == Player.STATE_READY) {
            if (playWhenReady) {
                when {
                    localPlayer.playWhenReady -> {
                        localPlayer.seekEvents.tryEmit(PlaybackAction.RESUME)
                        localPlayer.playWhenReady = false
                    }
                    else -> localPlayer.seekEvents.tryEmit(PlaybackAction.BUFFERING_COMPLETED)
                }

            } else {
                localPlayer.seekEvents.tryEmit(PlaybackAction.PAUSE)
                localPlayer.playWhenReady = true
            }
        }
    }

    /**
     * Every branch calls onPlayWhenReadyChanged again, but its guard lets it act only in
     * STATE_READY.
     */
    override fun onPlaybackStateChanged(state: Int) {

        when (state) {
            Player.STATE_BUFFERING -> {
                localPlayer.playbackStateFlow.value = PlaybackState.BUFFERING
                onPlayWhenReadyChanged(localPlayer.exoPlayer.playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE)
            }

            Player.STATE_READY -> {
                // Content position is published only with no live seek session or a dynamic
                // manifest, and C.TIME_UNSET becomes null.
                if (localPlayer.liveSeekSessionFlow.value?.isDynamicManifest() != false) {
                    val position = localPlayer.exoPlayer.contentPosition
                    localPlayer.contentPositionFlow.value =
                        if (position == C.TIME_UNSET) null else position
                }
                localPlayer.playbackStateFlow.value = PlaybackState.PLAYING
                localPlayer.pausedFlow.value = false
                // The argument is false only when the pause toggle is set and the manifest is
                // dynamic or there is no session.
                localPlayer.startPositionUpdates(!(localPlayer.playWhenReady &&
                        localPlayer.liveSeekSessionFlow.value?.isDynamicManifest() != false))
                onPlayWhenReadyChanged(localPlayer.exoPlayer.playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE)
            }

            Player.STATE_ENDED, Player.STATE_IDLE -> {
                // FINISHED and END_CREDITS_ENDED are set only if no error has reset the state to
                // UNINITIALISED and renderingStateFlow is false.
                if (localPlayer.playbackStateFlow.value != PlaybackState.UNINITIALISED && !localPlayer.renderingStateFlow.value) {

                    localPlayer.playbackStateFlow.value = PlaybackState.FINISHED

                    localPlayer.endCreditsStateFlow.value = EndCreditsState.END_CREDITS_ENDED
                }
                onPlayWhenReadyChanged(localPlayer.exoPlayer.playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE)
            }
            else -> {
                onPlayWhenReadyChanged(localPlayer.exoPlayer.playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE)
            }
        }
    }

    /**
     * After the first frame, later errors are judged afresh, and a true renderingFlow allows
     * decoder-error retries.
     */
    override fun onRenderedFirstFrame() {
        localPlayer.errorFiltering.ignoredError.set(null)
        localPlayer.renderingFlow.value = true
        localPlayer.renderingStateFlow.value = false
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val player = localPlayer.exoPlayer as BasePlayer
        val currentTimeline = player.currentTimeline
        // Reads the manifest of the current window; an empty timeline or a non-DASH manifest gives
        // null, and then nothing happens.
        val currentMediaItem = (if (currentTimeline.isEmpty) null else currentTimeline.getWindow(
            player.currentMediaItemIndex,
            Timeline.Window(),
            0L
        ).manifest) as? DashManifest
        currentMediaItem?.let {
            val isReset = reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED
            val offsetInMilliSeconds = localPlayer.exoPlayer.currentPosition
            localPlayer.avc3Workaround.checkForAvc3(it)
            Timber.d("avc3 workaround hasAVC3: ${localPlayer.avc3Workaround.enabled} dynamic: ${it.dynamic}")
            // The workaround player is moved to the current position only when avc3 is detected,
            // the playlist changed and the manifest is static.
            if (localPlayer.avc3Workaround.enabled && isReset && !it.dynamic) {
                localPlayer.avc3Workaround.player.seek(offsetInMilliSeconds)
            }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // Empty track groups are skipped while renderingStateFlow is true, which keeps the
        // language lists that were published earlier.
        if (tracks.groups.isNotEmpty() || !localPlayer.renderingStateFlow.value) {
            var (audioTrackOptions, defaultAudioTrack) = tracks.selectLanguageTracks(C.TRACK_TYPE_AUDIO)
            var (subtitleTrackOptions, defaultSubtitleTrack) = tracks.selectLanguageTracks(C.TRACK_TYPE_TEXT)

            // Both lists are reordered with Swedish tracks first, and the defaults from
            // selectLanguageTracks become the selected languages.
            localPlayer.audioLanguageFlow.value = LanguageTracks(
                audioLanguages = audioTrackOptions.prioritizeSwedishTrack(),
                subtitleLanguages = subtitleTrackOptions.prioritizeSwedishTrack(),
                selectedAudioLanguage = defaultAudioTrack,
                selectedSubtitleLanguage = defaultSubtitleTrack,
                null
            )
        }
    }

    override fun onVolumeChanged(volume: Float) {
        localPlayer.volumeState.value = volume
    }
}

// Walks the cause chain, following the exception an ExoPlaybackException wraps for its type
private inline fun <reified T : Throwable> Throwable.findCauseByType(): T? {
    // Returns the first match, which may be the receiver itself. For an ExoPlaybackException it
    // follows the wrapped source, renderer or unexpected exception instead of cause, and any other
    // type ends the search with null.
    var cause: Throwable? = this
    while (cause != null) {
        if (cause is T) {
            return cause
        }
        cause = if (cause is ExoPlaybackException) {
            when (cause.type) {
                ExoPlaybackException.TYPE_SOURCE -> cause.sourceException
                ExoPlaybackException.TYPE_RENDERER -> cause.rendererException
                ExoPlaybackException.TYPE_UNEXPECTED -> cause.unexpectedException
                else -> null
            }
        } else {
            cause.cause
        }
    }
    return null
}
