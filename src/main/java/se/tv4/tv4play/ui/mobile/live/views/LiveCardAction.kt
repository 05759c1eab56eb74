package se.tv4.tv4play.ui.mobile.live.views

import java.util.Calendar
import se.tv4.nordicplayer.player.LocalPlayerImpl

class LiveCardAction(
    private val source: Any,
    private val actionType: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (actionType) {
            // Type 0 only returns the source as a Calendar; a non-Calendar source throws.
            0 -> source as Calendar
            else -> {
                // Toggles mute and applies the matching volume to the current player
                val recycler = source as LivePanelRecycler
                // Flipping the stored mute state toggles mute even when no player
                // exists.
                recycler.playerSettingsStore.isVolumeMuted = !recycler.playerSettingsStore.isVolumeMuted
                val player = recycler.player
                val muted = recycler.playerSettingsStore.isVolumeMuted
                // With no current player only the stored setting changes; volume is applied on the
                // next toggle.
                player.playerFlow.value?.let { localPlayer ->
                    val volume = if (muted) 0f else 1f
                    (localPlayer as LocalPlayerImpl).exoPlayer.volume = volume
                }
                Unit
            }
        }
    }
}
