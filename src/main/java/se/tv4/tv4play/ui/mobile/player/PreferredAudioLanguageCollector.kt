package se.tv4.tv4play.ui.mobile.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import se.tv4.nordicplayer.player.Player

/**
 * Collects the preferred audio language flow from the player and propagates updates to the player configuration.
 */
internal class PreferredAudioLanguageCollector(private val player: Player, private val fragment: FullScreenPlayerFragment) {
    /**
     * Starts collecting the preferred audio language flow when the fragment's view is in the resumed state.
     */
    suspend fun collect() {
        // Collection is cancelled when the view leaves RESUMED and restarted on each resume, and
        // the call suspends until the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            AudioLanguageFlowCollector(player, fragment).collect()
        }
    }
}
