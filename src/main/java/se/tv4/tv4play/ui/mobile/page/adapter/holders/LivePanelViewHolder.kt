/*
 * Binds a live panel by saving its tracking metadata and passing the panel, player, lifecycle,
 * settings, callbacks and impression tracking on to the nested recycler's initialize. Impressions
 * list the panel's own event first, when metadata exists, and then those collected from the nested
 * recycler.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.domain.model.content.panel.LivePanel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelItemMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.ui.mobile.page.collectImpressions
import se.tv4.tv4playtab.databinding.CellContentPageLivePanelBinding

class LivePanelViewHolder(
    itemView: View,
    val onItemClick: (asset: PlayableAsset, metaData: PanelItemMetaData?) -> Unit,
    private val playerSettingsStore: PlayerSettingsStore,
    private val player: CardPlayer,
    private val lifecycle: Lifecycle,
    val onLoadMorePanelItems: (panelId: String) -> Unit,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {

    val binding = CellContentPageLivePanelBinding.bind(itemView)
    private var panelMetaData: PanelMetaData? = null

    /**
     * Reads panelMetaData from the last bindPanel, so it returns only the nested items' events
     * before any bind or when metadata is null.
     */
    override fun getImpressions(): List<ImpressionEvent> =
        listOfNotNull(panelMetaData?.toImpressionEvent()) + binding.livePanelRecycler.collectImpressions()

    fun bindPanel(panel: LivePanel, panelMetaData: PanelMetaData?) {
        // This is saved before initializing the nested list so that getImpressions matches the
        // panel just bound.
        this.panelMetaData = panelMetaData
        binding.livePanelRecycler.initialize(
            panel,
            player,
            lifecycle,
            onItemClick,
            playerSettingsStore,
            onLoadMorePanelItems,
            trackingManager,
            panelMetaData,
            impressionCache,
        )
    }
}
