/*
 * Binds a single playable asset to a live card in a RecyclerView holder. `bind` passes the card
 * the settings store, the asset, the mute callback and a click callback that attaches this item's
 * panel metadata. The metadata is not kept, and this holder provides no impressions. The playback
 * hooks act on the card's binding, and `showMuteToggle` and `setLoading` swap the cover and the
 * mute toggle.
 */
package se.tv4.tv4play.ui.mobile.live.adapters.holders

import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelItemMetaData
import se.tv4.tv4play.ui.common.util.AnimationUtils
import se.tv4.tv4play.ui.common.widgets.view.setViewVisible
import se.tv4.tv4play.ui.mobile.live.views.LivePlayableCard

@StabilityInferred(parameters = 0)
class LivePlayableViewHolder(
    private val card: LivePlayableCard,
    private val onItemClick: (PlayableAsset, PanelItemMetaData?) -> Unit,
    private val onToggleMute: () -> Any?,
    private val playerSettingsStore: PlayerSettingsStore,
    private val trackingManager: TrackingManager,
) : LiveViewHolder(card.bindingRoot) {

    override fun stopPlayback() {
        card.updateVolumeIcons()
    }

    fun bind(playableAsset: PlayableAsset, data: PanelItemMetaData?) {
        // Forwards the clicked asset together with this item's panel metadata
        val itemClick: (PlayableAsset) -> Unit = { asset -> onItemClick(asset, data) }
        card.bind(playerSettingsStore, playableAsset, itemClick, onToggleMute)
    }

    override fun hideLoading() {
        setLoading(false)
    }

    override fun getPlayableAsset(): PlayableAsset {
        return card.playableAsset
    }

    override fun getPlayerContainer(): FrameLayout {
        return card.playerContainer
    }

    override fun showMuteToggle() {
        val binding = card.binding
        AnimationUtils.fadeOut(binding.coverLayout)
        binding.muteToggle.setViewVisible(true)
    }

    /**
     * The flag changes no view here; the cover returns and the mute toggle hides whether loading
     * starts or stops.
     */
    override fun setLoading(loading: Boolean) {
        val binding = card.binding
        binding.coverLayout.setViewVisible(true)
        binding.muteToggle.setViewVisible(false)
    }
}
