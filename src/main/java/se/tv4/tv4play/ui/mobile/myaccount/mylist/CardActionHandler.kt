package se.tv4.tv4play.ui.mobile.myaccount.mylist

import android.view.View

/**
 * Variants 0 and 1 are a movie card's actions and any other value a series card's. Each asks the
 * listener for the item's context menu, which the listener builds for the asset's type.
 */
class CardActionHandler(
    val viewHolder: MyListAdapter.ProgramViewHolder,
    val item: MyListAdapter.MyListItem.ProgramItem,
    val variant: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (variant) {
            0 -> viewHolder.clickListeners.onProgramMoreClicked(item)
            1 -> viewHolder.clickListeners.onProgramMoreClicked(item)
            2 -> viewHolder.clickListeners.onProgramMoreClicked(item)
            else -> viewHolder.clickListeners.onProgramMoreClicked(item)
        }
    }
}
