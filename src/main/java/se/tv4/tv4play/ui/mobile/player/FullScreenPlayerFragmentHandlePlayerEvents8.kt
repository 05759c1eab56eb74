/*
 * Runs a FullScreenPlayerFragmentHandlePlayerEvents8Subscope1 for the given player only while the
 * fragment is resumed.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import se.tv4.nordicplayer.player.Player

internal class FullScreenPlayerFragmentHandlePlayerEvents8(
    private val player: Player,
    private val fragment: FullScreenPlayerFragment,
) {
    suspend fun run() {
        // This suspends until the lifecycle is destroyed; the subscope is cancelled on leaving
        // RESUMED and built fresh on each return.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            FullScreenPlayerFragmentHandlePlayerEvents8Subscope1(player, fragment).run()
        }
    }
}
