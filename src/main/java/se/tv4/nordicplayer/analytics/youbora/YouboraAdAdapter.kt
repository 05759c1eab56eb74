/*
 * Translates the player's ad state, raw ad events and ExoPlayer callbacks into NPAW ad-adapter
 * fire calls. Three coroutines on the lifecycle scope collect independently. The first opens and
 * closes ad breaks when an ad appears or disappears. The second stops and starts single creatives
 * and hands playback back to the content adapter. The third maps raw events such as manifest
 * results, quartiles, clicks and buffering. An ExoPlayer listener reports pause, resume and errors
 * only while an ad plays, and it is detached on lifecycle destroy.
 */
package se.tv4.nordicplayer.analytics.youbora

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.npaw.analytics.video.ads.AdAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.ads.EmptyAdResponseException
import se.tv4.nordicplayer.ads.RawAdEvent
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.util.httpStatusCode
import se.tv4.nordicplayer.util.withPrevious
import timber.log.Timber

internal class YouboraAdAdapter(
    private val player: LocalPlayerImpl,
    lifecycle: LifecycleRegistry,
    coroutineScope: LifecycleCoroutineScope
) : AdAdapter<LocalPlayer>(player) {
    /**
     * Last value passed to fireJoinAndResume; it starts null, so the first call always fires.
     */
    private var lastAdCreativeId: Int? = null

    init {
        coroutineScope.launch {
            // Each emission is destructured into the current and previous ad state, and
            // collectLatest cancels an unfinished block when a new value arrives.
            player.currentAd.withPrevious().collectLatest { (adState, previousAdState) ->
                when {
                    adState != null && previousAdState == null -> {
                        val videoAdapter = videoAdapter
                        val flagsState = videoAdapter?.flagsState
                        // A break is started when no break is flagged as started, including when
                        // the video adapter or its flags are absent, so a break the video adapter
                        // already opened is not started twice.
                        if (videoAdapter == null || flagsState == null || !flagsState.isAdBreakStarted) {
                            Timber.d("fireAdBreakStart")
                            fireAdBreakStart()
                        }
                    }

                    adState == null && previousAdState != null -> {
                        Timber.d("fireAdBreakStop")
                        fireAdBreakStop()
                    }
                }
            }
        }

        coroutineScope.launch {
            player.currentAd.withPrevious().collectLatest { (adState, previousAdState) ->
                when {
                    // When ads end, the last creative is stopped first, and then the content
                    // player adapter is told that playback resumed.
                    adState == null && previousAdState != null -> {
                        Timber.d("fireStop")
                        fireStop()
                        videoAdapter?.playerAdapter?.fireResume()
                    }

                    // The when takes the first match, so this branch runs on the first ad or on a
                    // creativeIndex change, and only after the break is flagged started. For
                    // example, index 0 to 1 stops creative 0, then inits and starts creative 1.
                    adState != null
                            && (previousAdState == null || previousAdState.ad.creativeIndex != adState.ad.creativeIndex)
                            && videoAdapter?.flagsState?.isAdBreakStarted == true -> {
                        if (previousAdState != null) {
                            Timber.d("fireStop")
                            fireStop()
                        }

                        Timber.d("fireAdInit")
                        fireAdInit()

                        Timber.d("fireStart")
                        // The ad params are copied into a new mutable map for fireStart.
                        fireStart(adState.ad.params.toMutableMap())
                    }

                    // This branch is reached only for the same creative; once its position passes
                    // 0 ms, join and resume are reported for that creativeIndex.
                    adState?.adPositionMs != null && adState.adPositionMs > 0 -> {
                        fireJoinAndResume(adState.ad.creativeIndex)
                    }
                }
            }
        }

        coroutineScope.launch {
            player.rawAdEvents.collect { adEvent: RawAdEvent ->
                when (adEvent) {
                    is RawAdEvent.AdManifestLoaded -> {
                        Timber.d("fireManifest")
                        fireManifest()
                    }

                    is RawAdEvent.AdManifestError -> {
                        Timber.d("fireManifest error")
                        // EmptyAdResponseException maps to EMPTY_RESPONSE, HTTP 404 maps to
                        // NO_RESPONSE, and any other status value maps to WRONG_RESPONSE.
                        val errorCode = when (adEvent.exception) {
                            is EmptyAdResponseException ->
                                ManifestError.EMPTY_RESPONSE

                            else -> {
                                val statusCode = adEvent.exception.httpStatusCode
                                if (statusCode == 404) {
                                    ManifestError.NO_RESPONSE
                                } else {
                                    ManifestError.WRONG_RESPONSE
                                }
                            }
                        }

                        fireManifest(errorCode)
                    }

                    is RawAdEvent.AdQuartileEvent -> {
                        // Join and resume are attempted before the quartile is reported, and they
                        // are deduplicated against lastAdCreativeId.
                        fireJoinAndResume(adEvent.quartile)

                        val quartileCount = adEvent.quartileCount
                        Timber.d("fireQuartile: $quartileCount")
                        fireQuartile(quartileCount)
                    }

                    is RawAdEvent.AdClickEvent -> {
                        Timber.d("fireClick: ${adEvent.clickthroughUrl}")
                        fireClick(adEvent.clickthroughUrl)
                    }

                    is RawAdEvent.AdBufferingStarted -> {
                        Timber.d("fireBufferBegin")
                        fireBufferBegin()
                    }

                    is RawAdEvent.AdBufferingEnded -> {
                        Timber.d("fireBufferEnd")
                        fireBufferEnd()
                    }
                }
            }
        }

        val exoPlayerListener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Content playback changes are ignored; only ad playback is reported.
                if (!player.exoPlayer.isPlayingAd) return

                if (isPlaying) {
                    Timber.d("fireResume")
                    fireResume()
                } else {
                    Timber.d("firePause")
                    firePause()
                }
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
                if (!player.exoPlayer.isPlayingAd) return
                // A null error means the error was cleared, which is not reported.
                if (error == null) return

                Timber.d("fireError")
                fireError("A1001", error.message, null, error)
            }
        }

        this.player.exoPlayer.addListener(exoPlayerListener)

        // Removing the listener on destroy keeps the ExoPlayer from holding this adapter past the
        // lifecycle.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                player.exoPlayer.removeListener(exoPlayerListener)
            }
        })
    }

    /**
     * Returns the current ad's title, or null when no ad is active.
     */
    override fun getTitle(): String? {
        val adState = player.currentAd.value
        val title = adState?.ad?.title
        Timber.d("Ad title: $title")
        return title
    }

    override fun getPosition(): AdAdapter.AdPosition {
        val adState = player.currentAd.value
        // There is no else branch, so this compiles only while the ad position enum has exactly
        // these two values; no ad gives UNKNOWN.
        val position = when (adState?.ad?.position) {
            null -> AdAdapter.AdPosition.UNKNOWN
            se.tv4.nordicplayer.ads.AdPosition.PREROLL -> AdAdapter.AdPosition.PRE
            se.tv4.nordicplayer.ads.AdPosition.MIDROLL -> AdAdapter.AdPosition.MID
        }
        Timber.d("Ad position: $position")
        return position
    }

    override fun getDuration(): Double? {
        val adState = player.currentAd.value
        // For example, a durationMs of 15000 becomes 15.0; the result is null when no ad is
        // active.
        val duration = adState?.ad?.durationMs?.toDouble()?.div(1000.0) // seconds
        Timber.d("Ad duration: $duration")
        return duration
    }

    override fun getAdCreativeId(): String? {
        val adState = player.currentAd.value
        // The universal ad id is reported as the creative id.
        val adCreativeId = adState?.ad?.universalAdId
        Timber.d("Ad creative id: $adCreativeId")
        return adCreativeId
    }

    override fun getPlayerName(): String =
        "nordic-android-player"

    override fun getPlayerVersion(): String =
        "2450.2-release"

    // Fires join and resume once for each new ad creative
    private fun fireJoinAndResume(adCreativeId: Int) {
        // The argument is compared only with the previous one, so alternating values such as 1, 2,
        // 1 fire each time.
        if (lastAdCreativeId == adCreativeId) return

        lastAdCreativeId = adCreativeId

        Timber.d("fireJoin")
        fireJoin()

        Timber.d("fireResume")
        fireResume()
    }
}
