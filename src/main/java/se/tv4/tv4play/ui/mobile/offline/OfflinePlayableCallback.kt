/*
 * Calls the stored callback with the stored playable when invoked; if the callback is null,
 * nothing happens, whatever the variant.
 */
package se.tv4.tv4play.ui.mobile.offline

import se.tv4.tv4play.domain.model.content.offline.OfflineItem

class OfflinePlayableCallback(
    val onPlayableCallback: Function1<OfflineItem.OfflinePlayable, Unit>?,
    val offlinePlayable: OfflineItem.OfflinePlayable,
    val variant: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> onPlayableCallback?.invoke(offlinePlayable)
            else -> onPlayableCallback?.invoke(offlinePlayable)
        }
    }
}
