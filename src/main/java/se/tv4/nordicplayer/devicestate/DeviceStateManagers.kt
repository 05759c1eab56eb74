/*
 * Bundles a background-state manager and an HdmiDisconnectionManager behind one
 * DeviceStateManager, so a single destroy reaches both.
 */
package se.tv4.nordicplayer.devicestate

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import se.tv4.nordicplayer.player.LocalPlayerImpl

class DeviceStateManagers(
    player: LocalPlayerImpl,
    lifecycle: Lifecycle,
    coroutineScope: LifecycleCoroutineScope,
    context: Context
) : DeviceStateManager {
    private val managers = listOf(
        BackgroundStateManager(player, lifecycle, coroutineScope),
        HdmiDisconnectionManager(player, context)
    )

    /**
     * Destroys each manager in list order.
     */
    override fun destroy() {
        managers.forEach(DeviceStateManager::destroy)
    }
}
