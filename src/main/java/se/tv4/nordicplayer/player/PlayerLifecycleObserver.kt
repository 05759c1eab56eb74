/*
 * Ties the player to an Android lifecycle, so when the lifecycle owner is destroyed the player is
 * destroyed too.
 */
package se.tv4.nordicplayer.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class PlayerLifecycleObserver(
    private val player: LocalPlayerImpl,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        player.destroy()
    }
}
