/*
 * Opens the context menu for a long-pressed My List card. The card is treated as a clip or a
 * program depending on index. It calls toClickEvent on the card's metadata when present, then
 * hands the card's binding root and the clip or program to the holder's long-press listener.
 */
package se.tv4.tv4play.ui.tv.mylist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyListContextMenuHandler(
    private val holder: RecyclerView.ViewHolder,
    private val programItem: MyListGridAdapter.MyListItem,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Index 0 needs a MyListClip holder with a ClipItem, and any other index needs a
        // MyListProgram with a ProgramItem; a mismatch makes the casts throw ClassCastException.
        when (index) {
            0 -> {
                val viewHolder = holder as MyListGridAdapter.MyListClip
                val item = programItem as MyListGridAdapter.MyListItem.ClipItem
                val root = viewHolder.card.bindingRoot
                viewHolder.assetMetaData?.toClickEvent()
                viewHolder.onItemLongPressListener.openContextMenu(root, item.clip)
            }
            else -> {
                val viewHolder = holder as MyListGridAdapter.MyListProgram
                val item = programItem as MyListGridAdapter.MyListItem.ProgramItem
                val root = viewHolder.card.bindingRoot
                viewHolder.assetMetaData?.toClickEvent()
                viewHolder.onItemLongPressListener.openContextMenu(root, item.program)
            }
        }
    }
}
