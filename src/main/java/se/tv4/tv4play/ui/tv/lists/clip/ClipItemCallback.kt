/*
 * Invoking it calls the item's onClick if one is set, whatever the kind value.
 */
package se.tv4.tv4play.ui.tv.lists.clip

import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem

class ClipItemCallback(
    val item: TV4ClipListItem,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> item.onClick?.invoke()
            else -> item.onClick?.invoke()
        }
    }
}
