/*
 * A View-taking function that ignores the view and calls the item's onLongClick if set, whatever
 * the kind value.
 */
package se.tv4.tv4play.ui.tv.lists.clip

import android.view.View

import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem

class ClipItemClickListener(
    val item: TV4ClipListItem,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> item.onLongClick?.invoke()
            else -> item.onLongClick?.invoke()
        }
    }
}
