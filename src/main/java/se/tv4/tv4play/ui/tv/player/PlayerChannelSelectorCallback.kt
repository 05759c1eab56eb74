/*
 * Single-argument callback for the channel selector panel inside the player, where the action code
 * decides what the incoming value and target are. Code 1 gets a Context and builds the panel,
 * handing it a code 0 callback that wraps the close function. Code 0 gets a chosen asset id,
 * starts its playback and then closes. Any other code gets the built panel and the channel list
 * state, fills the panel and scrolls it near the playing channel. The casts throw
 * ClassCastException if a caller pairs a code with the wrong types.
 */
package se.tv4.tv4play.ui.tv.player

import android.content.Context
import androidx.compose.runtime.State
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.cards.ChannelCardBackgroundStyle
import se.tv4.tv4play.ui.tv.page.adapters.ChannelPanelAdapter
import se.tv4.tv4play.ui.tv.player.widgets.TVChannelSelectorView
import timber.log.Timber

class PlayerChannelSelectorCallback(val activity: TvPlayerActivity, val target: Any?, val action: Int) :
    (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (action) {
            0 -> {
                val assetId = value as String
                @Suppress("UNCHECKED_CAST")
                val close = target as () -> Unit
                Timber.d("startPlayback: $assetId")
                activity.playerViewModel.startPlayback(assetId)
                close()
                return Unit
            }
            1 -> {
                val context = value as Context
                @Suppress("UNCHECKED_CAST")
                val close = target as () -> Unit
                val panel = TVChannelSelectorView(context, null)
                // The tracking page name comes from the activity's intent extra and falls back to
                // an empty string when absent.
                val pageName = activity.intent.getStringExtra("se.tv4.tv4play.trackingPageName") ?: ""
                panel.showChannelPanel(
                    PanelMetaData(pageName, null, null, -1),
                    PlayerChannelSelectorCallback(activity, close, 0),
                    close
                )
                return panel
            }
            else -> {
                val panel = value as TVChannelSelectorView
                @Suppress("UNCHECKED_CAST")
                val channels = target as State<List<Channel>>
                // With no current asset an empty id is used, and it matches no channel.
                val assetId: String = activity.playerViewModel.videoAssetId ?: ""
                Timber.d("playing channel: $assetId")

                val channelList = channels.value
                val channelPanelItems =
                    channelList.map { channel ->
                        ChannelPanelAdapter.ChannelPanelItem.ChannelStandardAssetItem(
                            channel,
                            ChannelCardBackgroundStyle.DARK
                        )
                    }

                // If the panel has no adapter, nothing is submitted and no scroll happens. The
                // scroll runs in the lambda given to submitList, after the new items are in place.
                panel.channelAdapter?.submitList(channelPanelItems) {
                    val channelIndex =
                        channelList.indexOfFirst {
                            it.id == assetId
                        }
                    // Scroll to focused view
                    panel.binding.channelList.scrollToPosition(channelIndex + 3)
                }
                return Unit
            }
        }
    }
}
