/*
 * Starts inline playback for the view holder nearest the recycler's center, acting only while no
 * holder is active and the recycler is attached.
 */
package se.tv4.tv4play.ui.mobile.live.views

import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Sets up the card player for the centered view holder once the recycler is attached.
 */
class PlayerInitializer(
    private val recycler: LivePanelRecycler
) : Runnable {
    override fun run() {
        if (recycler.activeViewHolder == null && recycler.isAttachedToWindow) {
            recycler.findCenteredViewHolder()?.let { holder ->
                recycler.activeViewHolder = holder
                Timber.i("initializeCardPlayer")
                // Cancels the earlier job first, so only the newest initializePlayer coroutine
                // stays tracked.
                recycler.playbackJob?.cancel()
                recycler.playbackJob = null
                recycler.playbackJob = recycler.lifecycleScope.launch {
                    recycler.initializePlayer()
                }
                // Runs at once, without waiting for the launched coroutine.
                recycler.player.initialize(recycler.context, recycler.lifecycle)
                recycler.startPlayback()
            }
        }
    }
}
