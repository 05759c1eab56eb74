/*
 * Runs observeLanguageTracks for the player activity only while the activity is resumed.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import se.tv4.nordicplayer.player.LocalPlayerImpl

private class LanguageTracksLifecycleObserver(
    private val player: LocalPlayerImpl,
    private val activity: TvPlayerActivity,
) {

    /**
     * The block restarts on each resume and is cancelled on pause; run suspends until the
     * lifecycle is destroyed.
     */
    suspend fun run() = activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        observeLanguageTracks(player, activity)
    }

}
