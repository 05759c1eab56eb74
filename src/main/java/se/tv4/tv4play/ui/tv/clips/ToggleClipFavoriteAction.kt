package se.tv4.tv4play.ui.tv.clips

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel

/**
 * Favorite action on a clip card in a TV clips list. [kind] names the screen that owns the list;
 * kind 12 is the clips hub screen, whose [owner] is a ClipsFragment. The clip is added to the
 * favorites, or removed when it is one already.
 */
class ToggleClipFavoriteAction(
    private val clip: Clip,
    private val panel: ClipsPanel,
    private val owner: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val favoritesViewModel = (owner as ClipsFragment).favoritesViewModel
        if (favoritesViewModel.isFavorite(clip)) {
            favoritesViewModel.removeFavorite(clip)
        } else {
            favoritesViewModel.addFavorite(clip)
        }
    }
}
