/*
 * Inflates the live playable card layout into this TvLiveCard and gives the base class its root
 * and player view. The bind method stores the asset and the click callback in fields, then wires
 * the root's click and focus listeners. setControlsVisible shows the cover whatever its argument,
 * and release hides it.
 */
package se.tv4.tv4play.ui.common.widgets.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import se.tv4.nordicplayer.view.NordicPlayerView
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4playtab.databinding.TvLivePlayableCardBinding

class TVLivePlayableCard @JvmOverloads constructor(
    context: Context,
    val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    attachView: Boolean = true
) :
    TvLiveCard(context, attributeSet, defStyleAttr) {

    private val binding: TvLivePlayableCardBinding =
        TvLivePlayableCardBinding.inflate(LayoutInflater.from(context), this, attachView)

    /**
     * Holds the last bound asset; null before the first bind.
     */
    var playableAsset: PlayableAsset? = null
    /**
     * Reading this before the first bind throws, since lateinit has no default.
     */
    lateinit var onItemClick: (PlayableAsset) -> Unit

    override val bindingRoot: View
        get() = binding.root

    override val playerView: NordicPlayerView
        get() = binding.playerView

    override fun setControlsVisible(visible: Boolean) {
        binding.coverLayout.setVisible(true)
    }

    override fun release() {
        binding.coverLayout.setVisible(false)
    }

    /**
     * Listeners are set again on every bind, so a recycled card reports the asset it now shows.
     */
    fun bind(playableAsset: PlayableAsset, onItemClick: (PlayableAsset) -> Unit, onCardFocusChange: (Boolean) -> Unit) {
        this.playableAsset = playableAsset
        this.onItemClick = onItemClick
        binding.root.isFocusable = true
        // The listener reads the field when clicked, so it runs the callback stored by the latest
        // bind.
        binding.root.setOnClickListener { this.onItemClick(playableAsset) }
        binding.root.setOnFocusChangeListener { _, hasFocus -> onCardFocusChange(hasFocus) }
    }
}
