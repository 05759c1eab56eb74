/*
 * Shows a live asset as a card with an inline player container and a mute toggle whose two icons
 * mirror the muted flag in PlayerSettingsStore. bind must run first, because it fills the lateinit
 * fields that updateVolumeIcons and the click listeners read, and then it syncs the icons.
 */
package se.tv4.tv4play.ui.mobile.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4playtab.databinding.LivePlayableCardBinding

/**
 * Card for a live playable asset, hosting an inline player container.
 */
class LivePlayableCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    addChild: Boolean = true,
) : CardView(context, attrs, defStyleAttr)  {
    val attributeSet: AttributeSet? = attrs
    /**
     * With addChild true the inflated layout is attached to this card; with false it is only
     * inflated against the card's layout params.
     */
    internal val binding = LivePlayableCardBinding.inflate(LayoutInflater.from(context), this, addChild)
    val bindingRoot: View = binding.root
    lateinit var playableAsset : PlayableAsset
    lateinit var onItemClick: (String) -> Unit
    lateinit var onToggleMute: () -> Unit
    lateinit var playerSettingsStore: PlayerSettingsStore
    val playerContainer: FrameLayout get() = binding.playerContainer

    /**
     * Reads playerSettingsStore on every call, so calling it before bind throws
     * UninitializedPropertyAccessException.
     */
    fun updateVolumeIcons() {
        // Muted shows the volume-off icon, unmuted the
        // volume-on icon.
        binding.volumeOff.setVisible(playerSettingsStore.isVolumeMuted)
        binding.volumeOn.setVisible(!playerSettingsStore.isVolumeMuted)
    }

    /**
     * Clicks on the card report the asset and clicks on the mute toggle toggle the sound.
     */
    fun bind(playerSettingsStore: PlayerSettingsStore, playableAsset: PlayableAsset, onItemClick: (PlayableAsset) -> Unit, onToggleMute: () -> Any?) {
        this.playerSettingsStore = playerSettingsStore
        this.playableAsset = playableAsset
        // The stored wrapper ignores its String argument and always reports the asset captured at
        // this bind.
        this.onItemClick = { onItemClick(playableAsset) }
        this.onToggleMute = { onToggleMute() }
        binding.root.setOnClickListener { this.onItemClick(playableAsset.id) }
        binding.muteToggle.setOnClickListener {
            this.onToggleMute()
            // Runs after the callback, so the icons show whatever mute state the callback left in
            // the store.
            updateVolumeIcons()
        }
        updateVolumeIcons()
    }
}
