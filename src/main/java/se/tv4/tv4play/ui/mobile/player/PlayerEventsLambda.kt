/*
 * Copies each newly selected subtitle size from the player's playback status into the fragment's
 * player configuration provider while the fragment's view is resumed.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import se.tv4.nordicplayer.player.Player
import timber.log.Timber

class PlayerEventsLambda(
    private val fragment: FullScreenPlayerFragment,
    private val player: Player,
) {
    suspend operator fun invoke() {
        // Collection is cancelled whenever the view drops below RESUMED and restarted on return;
        // this call suspends until that lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            player.playbackStatus
                .mapNotNull { it?.selectedSubtitleSize }
                .distinctUntilChanged()
                .collectLatest {
                    Timber.d("Preferred subtitle size updated: $it")
                    fragment.playerConfigurationProvider.subtitleSize = it
                }
        }
    }
}
