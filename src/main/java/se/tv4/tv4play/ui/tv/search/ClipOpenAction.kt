/*
 * Wraps a clip as a no-argument callback that opens the search fragment's context menu for it.
 */
package se.tv4.tv4play.ui.tv.search

import se.tv4.tv4play.domain.model.content.clip.Clip

class ClipOpenAction(
    private val fragment: SearchFragment,
    private val clip: Clip,
) : () -> Unit {
    override fun invoke() {
        fragment.showContextMenu(clip)
    }
}
