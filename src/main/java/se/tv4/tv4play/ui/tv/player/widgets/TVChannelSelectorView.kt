/*
 * Shows a TV player overlay with a horizontal list of channels, and details of the programme now
 * airing and up to three later ones for whichever channel has focus. showChannelPanel builds the
 * list adapter, whose focus callback drives updateProgram. updateProgram treats the channel's
 * first EPG item as the current programme and the next ones as later programmes, filling the
 * LaterProgram rows. A D-pad down press runs the stored close handler once showChannelPanel has
 * set one.
 */
package se.tv4.tv4play.ui.tv.player.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.domain.model.content.misc.getSummary
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.util.dpToPx
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.page.adapters.ChannelPanelAdapter
import se.tv4.tv4play.ui.tv.page.headers.SelectorCallback
import se.tv4.tv4play.ui.tv.player.PlayerChannelSelectorCallback
import se.tv4.tv4playtab.databinding.OverlayPlayerChannelsTvBinding

@StabilityInferred(parameters = 0)
class TVChannelSelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout's views become its children; it must come
     * before laterPrograms, which reads from binding.
     */
    internal val binding = OverlayPlayerChannelsTvBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Exactly three fixed rows, so any later programmes beyond the third are never shown.
     */
    private val laterPrograms = listOf(
        LaterProgram(binding.laterTitlesItem1Title, binding.laterTitlesItem1Separator, binding.laterTitlesItem1Time),
        LaterProgram(binding.laterTitlesItem2Title, binding.laterTitlesItem2Separator, binding.laterTitlesItem2Time),
        LaterProgram(binding.laterTitlesItem3Title, binding.laterTitlesItem3Separator, binding.laterTitlesItem3Time),
    )

    /**
     * The setter keeps this field and the list's adapter in step; assigning null also clears the
     * list.
     */
    internal var channelAdapter: ChannelPanelAdapter? = null
    set(value) {
        field = value
        binding.channelList.adapter = value
    }

    /**
     * While null, D-pad down falls through to the default key handling.
     */
    var onClose: (() -> Unit)? = null

    init {
        binding.channelList.run {
            orientation = LinearLayoutManager.HORIZONTAL
            retainFocusOnOrientationLimit = true
            distanceBetweenItems = dpToPx(context, 20)
            dpadScrollSpeed = TV4BasicListView.DpadScrollSpeed.NORMAL
            useWaterMarkOnSelectedItem = false
            clipToPadding = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Only the ACTION_DOWN of D-pad down is consumed, and only when onClose is set; its ACTION_UP
     * and every other key still reach super.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // D-pad down closes the selector when a close handler is set
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    onClose?.let {
                        it.invoke()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The list stays empty until this runs; each call replaces the previous adapter and close
     * handler.
     */
    fun showChannelPanel(
        tracking: PanelMetaData,
        onChannelClick: PlayerChannelSelectorCallback,
        onClose: () -> Unit,
    ) {
        val panelAdapter = ChannelPanelAdapter(
            "",
            panelMetaData = tracking,
            onChannelAssetClicked = { onChannelClick(it.id) },
            onChannelAssetFocused = ::updateProgram,
            onLoadMore = { SelectorCallback(1)(it) }
        )

        this.channelAdapter = panelAdapter
        this.onClose = onClose
    }

    /**
     * Runs on every focus change, so each view it touches is set or reset on each call; otherwise
     * values from the previously focused channel would linger.
     */
    private fun updateProgram(channel: Channel) {
        if (channel.epgItems.isEmpty()) {
            binding.liveNow.visibility = View.INVISIBLE
            binding.laterTitlesTitle.visibility = View.GONE
            laterPrograms.forEach { later ->
                later.bindItem(null)
            }
        } else {
            channel.epgItems.firstOrNull()?.let { item ->
                binding.liveNow.visibility = View.VISIBLE

                binding.statusView.text = item.title

                val start = item.start
                val end = item.end
                val duration = DateTimeUtils.formatRange(start, end)
                binding.durationView.text = duration
                // The progress bar shows only when both ends are known; the duration text is
                // formatted even when either end is null.
                if (start != null && end != null) {
                    binding.progressIndicator.progress = DateTimeUtils.progressPercent(start, end)
                    binding.progressIndicator.show()
                } else {
                    binding.progressIndicator.hide()
                }

                binding.subtitleView.text = item.synopsis.getSummary()
            }
            binding.laterTitlesTitle.visibility =
                if (channel.epgItems.size > 1) View.VISIBLE else View.GONE
            // Clears all rows first. For example, if the previous channel had four items, all
            // three rows were filled; a new channel with two items rebinds row one and leaves rows
            // two and three hidden.
            laterPrograms.forEach { later -> later.bindItem(null) }
            // drop(1) skips the current programme; zip stops at the shorter list, so at most three
            // later items are bound.
            channel.epgItems.drop(1).zip(laterPrograms).forEach { (item, laterProgram) ->
                laterProgram.bindItem(item)
            }
        }
    }

    private class LaterProgram(
        private val titleView: TextView,
        private val separatorView: TextView,
        private val timeView: TextView
    ) {
        /**
         * For null, the views are only hidden; their old text stays set.
         */
        fun bindItem(item: EpgItem?) {
            if (item == null) {
                titleView.visibility = GONE
                separatorView.visibility = GONE
                timeView.visibility = GONE
            } else {
                titleView.text = item.title
                // If start is null, the time text becomes null, but the view is still made
                // visible.
                timeView.text = item.start?.let { DateTimeUtils.formatTime(it.time) }
                titleView.visibility = VISIBLE
                separatorView.visibility = VISIBLE
                timeView.visibility = VISIBLE
            }
        }
    }
}
