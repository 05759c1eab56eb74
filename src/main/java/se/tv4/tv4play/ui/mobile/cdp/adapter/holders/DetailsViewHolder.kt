/*
 * Binds the content page's details cell: a title taken from a string resource and a description
 * text.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.databinding.CellCdpDetailsBinding
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

internal class DetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = CellCdpDetailsBinding.bind(view)

    fun bindDetails(item: CdpPageItem.DetailsItem) {
        // The title arrives as a string resource id and is resolved with the item view's context;
        // with no id, null is passed to setTextOrHide.
        binding.titleText.setTextOrHide(item.title?.let { itemView.context.getString(it) })
        binding.descriptionText.setTextOrHide(item.description)
    }
}
