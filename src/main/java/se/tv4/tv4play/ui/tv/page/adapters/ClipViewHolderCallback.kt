/*
 * Serves as a one-argument callback for one clip view holder. With choice 0 the argument is a
 * View, and the clip's context menu config goes to the long-click handler; with any other choice
 * the argument is a focus flag.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.View
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.ui.tv.contextmenu.clipToConfig

class ClipViewHolderCallback(
    val holder: ClipsPanelAdapter.ClipViewHolder,
    val clip: Clip,
    val choice: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (choice) {
            // View callback: hand over the clip's context menu config
            0 -> {
                p1 as View

                clip
                    .clipToConfig()
                    .let(holder.onClipLongClicked::invoke)
            }

            // Focus change: report position and focused clip
            else -> {
                // Losing focus reports nothing, and a non-Boolean argument throws on the cast.
                if (p1 as Boolean) {
                    holder.onViewHolderFocused(holder.bindingAdapterPosition)
                    holder.onClipFocused(clip)
                }
            }
        }
    }
}
