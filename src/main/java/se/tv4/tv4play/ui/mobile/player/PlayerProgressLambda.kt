/*
 * Sends the player's stream state to the fragment's poll view model once it settles.
 */
package se.tv4.tv4play.ui.mobile.player

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import se.tv4.nordicplayer.player.Player
import kotlin.time.Duration.Companion.milliseconds

class PlayerProgressLambda(
    private val player: Player,
    private val fragment: FullScreenPlayerFragment,
) {
    suspend operator fun invoke() {
        // Nulls are dropped only after debouncing, so a null state still resets the two-second
        // wait and discards a pending value.
        player.streamState
            .debounce(2000.milliseconds)
            .filterNotNull()
            .distinctUntilChanged()
            .collect {
                fragment.playerPollViewModel.updatePosition(it)
            }
    }
}
