/*
 * Acts as the clip tap callback for a clips panel: a clickHandler of 0 forwards to the holder's
 * onItemClick, and any other value forwards to onItemMoreClick.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel

internal class ClipClickHandler(
    private val holder: ClipsPanelViewHolder,
    private val panel: ClipsPanel,
    private val clickHandler: Int
) : (
    Clip
) -> Unit {
    override fun invoke(clip: Clip) {
        when (clickHandler) {
            0 -> {
                // The index comes from matching ids, so a clip that is absent from
                // panel.content.items gives -1.
                holder.onItemClick(panel, clip, panel.content.items.indexOfFirst { it.id == clip.id })
            }
            else -> {
                holder.onItemMoreClick(panel, clip, panel.content.items.indexOfFirst { it.id == clip.id })
            }
        }
    }
}
