/*
 * While the fragment's view is resumed, stores the player's current playback time through the
 * fragment's player configuration provider.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import se.tv4.nordicplayer.player.Player

class PlayerKeyEventsLambda(
    private val key: String,
    private val player: Player,
    private val fragment: FullScreenPlayerFragment,
) {
    suspend operator fun invoke() {
        // Each return to RESUMED restarts the flow, so distinctUntilChanged forgets the last value
        // and the first position seen afterwards is saved again even if unchanged.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Null positions are skipped and consecutive equal positions are saved once, keyed by
            // the key passed in.
            player.currentTime
                .filterNotNull()
                .distinctUntilChanged()
                .collectLatest {
                    fragment.playerConfigurationProvider.savePosition(key, it)
                }
        }
    }
}
