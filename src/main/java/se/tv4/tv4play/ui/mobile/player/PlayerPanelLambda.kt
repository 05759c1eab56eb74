/*
 * Groups three one-argument builders and callbacks for the player's episode and channel panels,
 * each holding two untyped values whose types depend on caseIndex. Case 0 builds the horizontal
 * episode list view from a Context, and case 1 handles an episode pick. Any other index refills a
 * channel selector from the current channel list and marks the playing channel. The values are
 * cast on each invoke, so a wrong pairing shows up only as a ClassCastException when the lambda
 * runs.
 */
package se.tv4.tv4play.ui.mobile.player

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.recyclerview.widget.LinearLayoutManager
import se.tv4.tv4play.ui.mobile.player.widgets.ViewCallbackRunnable
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.util.dpToPx
import se.tv4.tv4play.ui.common.widgets.cards.EpgChannelCardStyle
import se.tv4.tv4play.ui.mobile.page.adapter.ChannelPanelItemsAdapter
import se.tv4.tv4play.ui.mobile.player.widgets.ChannelSelectorView
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.page.adapters.EpisodesPanelAdapter
import timber.log.Timber

class PlayerPanelLambda(
    val caseIndex: Int,
    val first: Any,
    val second: Any
) : Function1<Any?, Any> {

    override operator fun invoke(value: Any?): Any {
        when (caseIndex) {
            0 -> {
                val context = value as Context
                val adapter = first as EpisodesPanelAdapter
                val seasonsFocusRequester = second as FocusRequester
                // Returns the built view itself rather than Unit, so the caller gets the created
                // list as the result.
                return TV4BasicListView(context).apply {
                    id = View.generateViewId()
                    // Clipping is turned off for both the children and the padding, so items may
                    // draw beyond the list's bounds.
                    clipChildren = false
                    clipToPadding = false
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                        false)
                    orientation = LinearLayoutManager.HORIZONTAL
                    // The item spacing and the leading gap are both 24 dp, converted to pixels
                    // with this context's density.
                    distanceBetweenItems = dpToPx(context, 24)
                    firstItemBeginDistance = dpToPx(context, 24)
                    this.adapter = adapter
                    // Focus searches from the list are intercepted by a SeasonEpisodesFocusHandler
                    // that is given the seasons focus requester.
                    onInterceptFocusSearch = SeasonEpisodesFocusHandler(seasonsFocusRequester)
                }
            }

            1 -> {
                val episode = value as Episode
                val onClose = first as (() -> Unit)
                val onEpisodeSelected = second as ((Episode) -> Unit)
                // The panel is closed before the selected episode is handed on.
                onClose()
                onEpisodeSelected(episode)
                return Unit
            }

            else -> {
                val channelSelector = value as ChannelSelectorView
                val fragment = first as FullScreenPlayerFragment
                val channels = second as MutableState<List<Channel>>
                val channelId = fragment.playerViewModel.videoAssetId ?: ""
                Timber.d("playing channel: $channelId")
                val channelList = channels.value
                val cardStyle =
                        if (channelSelector.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            EpgChannelCardStyle.GRID
                        } else {
                            EpgChannelCardStyle.HORIZONTAL_LIST
                        }
                val channelPanelItems = mutableListOf<ChannelPanelItemsAdapter.ChannelPanelItem>()
                // Each channel becomes one ChannelItem, in the same order as channels.value,
                // marked selected when its id equals the playing asset id.
                channelList.forEach { channel ->
                    channelPanelItems.add(ChannelPanelItemsAdapter.ChannelPanelItem.ChannelItem(channel, cardStyle, channel.id == channelId))
                }
                // When the selector has no adapter nothing is submitted, otherwise
                // ViewCallbackRunnable with index 0 goes to submitList as its callback.
                channelSelector.adapter?.submitList(
                        channelPanelItems,
                        ViewCallbackRunnable(channelSelector, 0)
                )
                return Unit
            }
        }
    }
}
