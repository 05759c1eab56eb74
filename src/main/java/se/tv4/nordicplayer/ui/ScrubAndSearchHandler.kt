/*
 * Adapts two unrelated callbacks to one Function1. The primary constructor records a variant and
 * two untyped slots, the public constructors fill them, and invoke casts them back. In the scrub
 * path, the caller's callback runs first, then a shown pause ad is closed, then playback may be
 * reset or released. In the search path, the impression cache is cleared before the finished job
 * is dropped.
 */
package se.tv4.nordicplayer.ui

import kotlinx.coroutines.Job
import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.PauseAdEventType
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.ui.mobile.search.SearchViewModel

/**
 * Variant 0 forwards scrub events and closes a shown pause ad; variant 1 runs when a search job
 * completes and forgets it if it is still the current one.
 */
@Suppress("UNCHECKED_CAST")
class ScrubAndSearchHandler private constructor(
    val variant: Int,
    val enabled: Boolean,
    val callbackOrViewModel: Any,
    val playerOrJob: Any,
) : Function1<Any?, Unit> {
    constructor(
        onScrubbing: (ScrubEvent?) -> Unit,
        player: Player,
        enabled: Boolean,
    ) : this(0, enabled, onScrubbing, player)

    constructor(
        enabled: Boolean,
        viewModel: SearchViewModel,
        job: Job,
    ) : this(1, enabled, viewModel, job)

    override operator fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val scrubEvent = value as ScrubEvent?
                val onScrubbing = callbackOrViewModel as Function1<ScrubEvent?, Unit>
                val player = playerOrJob as Player
                onScrubbing.invoke(scrubEvent)
                // The pause ad, if any, is read from the player's current metadata and closed with
                // a CLOSE event.
                val pauseAd = player.metadata.value as PauseAd?
                if (pauseAd != null) {
                    player.onPauseAd(PauseAdEvent(PauseAdEventType.CLOSE, pauseAd))
                }
                // Only a LocalPlayer that is not live is touched, and only when enabled. A null
                // event resets playback; any other event releases resources.
                if (enabled && !(player.isLive.value) && player is LocalPlayer) {
                    if (scrubEvent == null) {
                        player.resetPlayback()
                    } else {
                        player.releaseResources()
                    }
                }
            }
            else -> {
                val searchViewModel = callbackOrViewModel as SearchViewModel
                val job = playerOrJob as Job
                if (enabled) {
                    searchViewModel.impressionCache.seenKeys.clear()
                }
                // Clearing only on a match keeps a newer search job that replaced this one.
                if (searchViewModel.searchJob == job) {
                    searchViewModel.searchJob = null
                }
            }
        }
    }
}
