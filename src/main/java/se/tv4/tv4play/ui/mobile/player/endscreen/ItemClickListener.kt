/*
 * Callbacks from next-clip list items: a context-menu request, or a clip click carrying its
 * tracking event.
 */
package se.tv4.tv4play.ui.mobile.player.endscreen

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.services.tracking.events.ClickEvent

interface ItemClickListener {
    fun onContextMenuRequested(clip: Clip)

    fun onClipClicked(
        clip: Clip,
        event: ClickEvent.AssetClickEvent,
    )
}
