/*
 * Keeps a time window after a client-side ad break during which a new client-side ad is skipped by
 * restarting the player. While enabled, one parent job runs three collectors that share
 * immunityStart and immunityPending. Ad-state changes arm and start the window, ad playback errors
 * open it at once, and lifecycle repeats clear stale state. The window counts from immunityStart
 * by wall clock. Disabling cancels the collectors but keeps immunityStart.
 */
package se.tv4.nordicplayer.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.util.repeatWithLifecycle
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

internal class AdImmunityManager(
    private val player: LocalPlayer,
    private val debounceMillis: Long,
    coroutineScope: LifecycleCoroutineScope,
    private val lifecycle: Lifecycle,
) {

    private val scope: CoroutineScope = coroutineScope

    private var immunityStart: Long? = null
    /**
     * Set when a CSAI ad plays outside the window, so the window starts when that ad ends.
     */
    private var immunityPending = false
    private var enabled = false

    private var immunityJob: Job? = null

    /**
     * Milliseconds left while enabled and active, else null; with debounceMillis 30000 and 12000
     * ms elapsed it yields 18000.
     */
    val remainingTime: Long?
        get() = immunityStart
            ?.takeIf { enabled && isImmunityActive }
            ?.let { (debounceMillis - (System.currentTimeMillis() - it)).takeIf { it > 0 } }

    val isImmunityActive: Boolean
        get() {
            // Active only when elapsed time is over 5000 ms and under debounceMillis, so with
            // debounceMillis 30000 it covers 5001 to 29999 ms; a null start gives false.
            return immunityStart?.let { System.currentTimeMillis() - it < debounceMillis } == true &&
                    immunityStart?.let { (System.currentTimeMillis() - it) > 5.seconds.inWholeMilliseconds } == true
        }

    fun setEnabled(enabled: Boolean) {
        // Stops repeated calls from launching a second set of collectors.
        if (this.enabled == enabled) {
            return
        }

        this.enabled = enabled

        Timber.d("Change ad immunity enabled: $enabled")

        if (enabled) {
            val job = scope.launch {
                // Restart playback when a CSAI ad starts while immune; start the immunity timer when it ends
                launch {
                    (player as LocalPlayerImpl).adState
                        .map { it?.ad?.adBreak?.adsProviderType == AdsProviderType.CSAI }
                        .distinctUntilChanged()
                        .collectLatest {
                            // distinctUntilChanged means this runs only when the flag flips: true
                            // is a CSAI ad starting, false its end.
                            if (it) {
                                if (isImmunityActive) {
                                    Timber.d("Ad immunity engaged, restart player")
                                    // Engage ad immunity
                                    player.restart(player.currentPosition()?.plus(1))
                                } else {
                                    Timber.d("Ad immunity not engaged, time: ${System.currentTimeMillis()}")
                                    // Immunity will be engaged
                                    immunityPending = true
                                    immunityStart = null
                                }
                            } else {
                                // Only a pending ad starts the window, so an ad skipped by restart
                                // does not renew it.
                                if (immunityPending) {
                                    immunityStart = System.currentTimeMillis()
                                    immunityPending = false
                                    Timber.d("Ad immunity time starting at $immunityStart")
                                }
                            }
                        }
                }

                launch {
                    lifecycle.repeatWithLifecycle {
                        // A window not currently active is dropped here, including one still
                        // inside its first five seconds.
                        immunityPending = false
                        if (!isImmunityActive) {
                            Timber.d("Clear ad immunity because not within debounce time")
                            immunityStart = null
                        }
                    }
                }

                launch {
                    (player as LocalPlayerImpl).playbackError
                        .filterNotNull()
                        .filter { it.isAd }
                        .collectLatest {
                            Timber.d("Start ad immunity due to a playback error during an ad break")
                            // Backdating by 5000 ms skips the five-second delay, so the window is
                            // active almost at once.
                            immunityStart = System.currentTimeMillis() - 5_000
                        }
                }
            }
            immunityJob?.cancel()
            immunityJob = job
        } else {
            immunityJob?.cancel()
            immunityJob = null
        }
    }

    companion object
}
