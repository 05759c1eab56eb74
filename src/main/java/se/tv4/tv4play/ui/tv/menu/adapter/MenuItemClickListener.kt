/*
 * Turns a view click into a call to the holder's lambda, passing the item fixed when the row was
 * bound.
 */
package se.tv4.tv4play.ui.tv.menu.adapter

import android.view.View
import se.tv4.tv4play.domain.model.menu.MenuItem

class MenuItemClickListener(
    private val viewHolder: HubMenuAdapter.ContentMenuItemViewHolder,
    private val item: MenuItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewHolder.onMenuItemClickedListener.invoke(item)
    }
}
