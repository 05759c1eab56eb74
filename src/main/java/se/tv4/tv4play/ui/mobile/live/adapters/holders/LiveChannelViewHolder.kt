/*
 * Binds a live channel card inside a RecyclerView holder and reports an impression for the panel
 * item it shows. `bind` stores the panel metadata and passes the card the settings store, the
 * channel, the mute callback and a click callback that adds that metadata. `getImpressions` later
 * reads the stored metadata. The playback hooks act on the card's binding: `setLoading` shows the
 * cover and hides the mute toggle, and `showMuteToggle` fades the cover out and shows the toggle.
 */
package se.tv4.tv4play.ui.mobile.live.adapters.holders

import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelItemMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.util.AnimationUtils
import se.tv4.tv4play.ui.common.widgets.view.setViewVisible
import se.tv4.tv4play.ui.mobile.live.views.LiveChannelCard

@StabilityInferred(parameters = 0)
class LiveChannelViewHolder(
    private val card: LiveChannelCard,
    private val onItemClick: (PlayableAsset, PanelItemMetaData?) -> Unit,
    private val onToggleMute: () -> Any?,
    private val playerSettingsStore: PlayerSettingsStore,
    private val trackingManager: TrackingManager,
) : LiveViewHolder(card.bindingRoot), ImpressionProvider {

    /**
     * Overwritten on every bind, so a reused holder reports its latest item; null until the first
     * bind.
     */
    var panelMetaData: PanelItemMetaData? = null

    /**
     * The metadata is kept for impressions, and each click reports the metadata of the channel
     * currently bound.
     */
    fun bind(channel: Channel, data: PanelItemMetaData?) {
        panelMetaData = data
        card.bind(playerSettingsStore, channel, { asset -> onItemClick(asset, data) }, onToggleMute)
    }

    override fun stopPlayback() {
        card.updateVolumeIcons()
    }

    override fun getImpressions(): List<ImpressionEvent>? {
        // Gives no impression before any bind or when the item came with null metadata.
        val equalityCheckFields = panelMetaData ?: return null
        return listOf(equalityCheckFields.toImpressionEvent())
    }

    override fun hideLoading() {
        setLoading(false)
    }

    override fun getPlayableAsset(): PlayableAsset {
        // The card must already hold a channel; a null channel throws here.
        return card.channel!!
    }

    override fun getPlayerContainer(): FrameLayout {
        return card.playerContainer
    }

    override fun showMuteToggle() {
        val binding = card.binding
        AnimationUtils.fadeOut(binding.coverLayout)
        binding.muteToggle.setViewVisible(true)
    }

    override fun setLoading(loading: Boolean) {
        val binding = card.binding
        binding.coverLayout.setViewVisible(true)
        binding.muteToggle.setViewVisible(false)
        // The spinner follows the flag, so `hideLoading` leaves the cover up with no spinner.
        binding.progressBar.setViewVisible(loading)
    }
}
