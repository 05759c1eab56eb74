/*
 * Inflates the live channel card layout into this TvLiveCard and hands its root and player view to
 * the base class through overridden properties. The bind method records the asset as the current
 * channel when it is one. It also wires the root's click and focus listeners to the caller's
 * callbacks. setControlsVisible shows the cover and release hides it.
 */
package se.tv4.tv4play.ui.common.widgets.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import se.tv4.nordicplayer.view.NordicPlayerView
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4playtab.databinding.TvLiveChannelCardBinding

/**
 * Compound TV card for live playback of [se.tv4.tv4play.domain.model.content.channel.Channel]s
 */
class TVLiveChannelCard @JvmOverloads constructor(
    context: Context,
    val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    attachView: Boolean = true
) :
    TvLiveCard(
        context,
        attributeSet,
        defStyleAttr
    ) {

    /**
     * attachView decides whether the inflated layout is added to this view at once.
     */
    private val binding: TvLiveChannelCardBinding =
        TvLiveChannelCardBinding.inflate(LayoutInflater.from(context), this, attachView)
    /**
     * Null until the first bind, and whenever the bound asset is not a Channel.
     */
    var channel: Channel? = null

    override val bindingRoot: View
        get() =
        binding.root

    override val playerView: NordicPlayerView
        get() =
        binding.playerView

    override fun setControlsVisible(visible: Boolean) {
        // The cover is shown whatever visible is; only the progress bar follows it.
        binding.coverLayout.setVisible(true)
        binding.progressBar.setVisible(visible)
    }

    override fun release() {
        binding.coverLayout.setVisible(false)
    }

    /**
     * Listeners are set again on every bind, so a recycled card reports the channel it now shows.
     */
    fun bind(playableAsset: PlayableAsset, onItemClick: (PlayableAsset) -> Unit, onCardFocusChange: (Boolean) -> Unit) {
        // A safe cast yields null for other assets, so a recycled card never keeps an earlier
        // channel.
        channel = playableAsset as? Channel
        binding.root.isFocusable = true
        binding.root.setOnClickListener { onItemClick(playableAsset) }
        binding.root.setOnFocusChangeListener { _, hasFocus -> onCardFocusChange(hasFocus) }
    }
}
