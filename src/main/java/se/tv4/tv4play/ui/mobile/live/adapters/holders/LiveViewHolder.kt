/*
 * Sets the contract for live list holders, so a caller can play inline without knowing the card
 * type. It gets the asset and the player container, then switches the cover, loading and mute
 * toggle state.
 */
package se.tv4.tv4play.ui.mobile.live.adapters.holders

import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset

@StabilityInferred(parameters = 0)
abstract class LiveViewHolder(bindingRoot: View) : RecyclerView.ViewHolder(bindingRoot) {
    abstract fun stopPlayback()

    abstract fun hideLoading()

    abstract fun getPlayableAsset(): PlayableAsset

    abstract fun getPlayerContainer(): FrameLayout

    abstract fun showMuteToggle()

    abstract fun setLoading(loading: Boolean)
}
