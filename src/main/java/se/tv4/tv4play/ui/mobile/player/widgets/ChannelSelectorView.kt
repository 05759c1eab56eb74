/*
 * Shows a list of channels that can be switched between a vertical list and a horizontal row by
 * setting landscape. The setter rewires the constraints between the title and the list, restyles
 * the adapter's channel items, and swaps the list's item decoration. setup must run first: it sets
 * landscape from the current orientation and then attaches an adapter whose clicks start playback,
 * while a tap on the title runs the close callback.
 */
package se.tv4.tv4play.ui.mobile.player.widgets

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.decoration.ListItemMarginDecoration
import se.tv4.tv4play.ui.common.widgets.cards.EpgChannelCardStyle
import se.tv4.tv4play.ui.mobile.page.adapter.ChannelPanelItemsAdapter
import se.tv4.tv4play.ui.mobile.player.StartPlaybackAction
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.OverlayPlayerChannelsBinding

class ChannelSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Kept here as well as on the RecyclerView so the landscape setter can restyle its current
     * list; it stays null until setup runs.
     */
    internal var adapter: ChannelPanelItemsAdapter? = null

    internal val binding = OverlayPlayerChannelsBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * The manager is attached at construction, so the landscape setter only needs to flip its
     * orientation.
     */
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        .also { binding.channels.layoutManager = it }

    var landscape: Boolean = false
            set(value) {
                field = value
                // For a horizontal row, the list wraps its height and stops being placed below the
                // title, and the title loses its top anchor.
                if (value) {
                    layoutManager.orientation = RecyclerView.HORIZONTAL

                    binding.channels.updateLayoutParams<LayoutParams> {
                        height = LayoutParams.WRAP_CONTENT
                        topToBottom = LayoutParams.UNSET
                    }

                    binding.title.updateLayoutParams<LayoutParams> {
                        topToTop = LayoutParams.UNSET
                    }
                } else {
                    // For a vertical list, MATCH_CONSTRAINT makes the list fill the space below
                    // the title, and the title is pinned to the parent's top.
                    layoutManager.orientation = RecyclerView.VERTICAL

                    binding.channels.updateLayoutParams<LayoutParams> {
                        height = LayoutParams.MATCH_CONSTRAINT
                        topToBottom = binding.title.id
                    }

                    binding.title.updateLayoutParams<LayoutParams> {
                        topToTop = LayoutParams.PARENT_ID
                    }
                }

                val cardStyle = when (value) {
                    true -> EpgChannelCardStyle.HORIZONTAL_LIST
                    false -> EpgChannelCardStyle.GRID
                }

                // Resubmits the list with each ChannelItem copied to the new style, and passes
                // other item kinds through unchanged; when the adapter is null nothing is
                // submitted.
                adapter?.submitList(
                    adapter?.currentList?.map { item ->
                        if (item is ChannelPanelItemsAdapter.ChannelPanelItem.ChannelItem) item.copy(style = cardStyle)
                        else item
                    },
                )

                // Every existing decoration is cleared first, so toggling landscape repeatedly
                // leaves exactly one margin decoration instead of stacking them.
                while (binding.channels.itemDecorationCount > 0) {
                    binding.channels.removeItemDecorationAt(0)
                }

                val margin = context.resources.getDimensionPixelSize(R.dimen.standard_padding)
                ListItemMarginDecoration(value, margin, 0, 0).also(binding.channels::addItemDecoration)
        }

    private fun setAdapter(adapter: ChannelPanelItemsAdapter) {
        binding.channels.setAdapter(adapter)
        this.adapter = adapter
    }

    fun setup(
        trackingManager: TrackingManager,
        panelMetaData: PanelMetaData,
        startPlayback: StartPlaybackAction,
        close: () -> Unit,
    ) {
        // Any orientation other than portrait, including undefined, counts as landscape. This runs
        // before setAdapter, so no items are restyled at this point.
        landscape = resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT

        setAdapter(
            ChannelPanelItemsAdapter(
                trackingManager = trackingManager,
                panelMetaData = panelMetaData,
                onClick = startPlayback,
                onMoreButtonClick = { },
                onUpgradePackageCtaClicked = { },
                onLoadMore = { },
            ),
        )

        binding.title.setOnClickListener { close() }
    }

}
