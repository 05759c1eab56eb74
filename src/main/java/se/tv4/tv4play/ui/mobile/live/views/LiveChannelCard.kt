package se.tv4.tv4play.ui.mobile.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LiveChannelCardBinding

class LiveChannelCard @JvmOverloads constructor(
    context: Context,
    val attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : CardView(context, attributeSet, defStyle) {
    internal val binding: LiveChannelCardBinding

    lateinit var onItemClick: (channelId: String) -> Unit

    lateinit var onToggleMute: () -> Unit

    var channel: Channel? = null

    /**
     * Must be assigned before updateVolumeIcons is called, or Kotlin throws on the uninitialized
     * lateinit property.
     */
    lateinit var playerSettingsStore: PlayerSettingsStore

    val playerContainer: FrameLayout
        get() = binding.playerContainer

    val bindingRoot: View
        get() = binding.root

    init {
        // Inflating with attachToRoot false returns the layout's own root view, which is handed to
        // bind and not added to this card: it is the list holder's view (bindingRoot), which a
        // RecyclerView takes only unattached.
        val root = LayoutInflater.from(context).inflate(R.layout.live_channel_card, this, false)

        // The binding wraps the inflated child rather than the card itself, so binding.root is
        // that child, not this card.
        binding = LiveChannelCardBinding.bind(root)
    }

    /**
     * Exactly one of the two icons is visible, chosen by isVolumeMuted.
     */
    fun updateVolumeIcons() {
        binding.volumeOff.setVisible(playerSettingsStore.isVolumeMuted)
        binding.volumeOn.setVisible(!playerSettingsStore.isVolumeMuted)
    }

    /**
     * Clicks on the card report the channel and clicks on the mute toggle toggle the sound.
     */
    fun bind(playerSettingsStore: PlayerSettingsStore, channel: Channel, onItemClick: (PlayableAsset) -> Unit, onToggleMute: () -> Any?) {
        this.playerSettingsStore = playerSettingsStore
        this.channel = channel
        this.onItemClick = { onItemClick(channel) }
        this.onToggleMute = { onToggleMute() }
        binding.root.setOnClickListener { this.onItemClick(channel.id) }
        binding.muteToggle.setOnClickListener {
            this.onToggleMute()
            updateVolumeIcons()
        }
        updateVolumeIcons()
    }
}
