package se.tv4.tv4play.ui.common.widgets.cards

import android.view.View
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset

/**
 * Invokes the callback with the asset fixed at construction, whatever view is clicked; all types
 * behave alike.
 */
class PlayableClickListener(
    private val onItemClick: (PlayableAsset) -> Unit,
    private val playableAsset: PlayableAsset,
    private val type: Int
) : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> onItemClick(playableAsset)
            else -> onItemClick(playableAsset)
        }

    }
}
