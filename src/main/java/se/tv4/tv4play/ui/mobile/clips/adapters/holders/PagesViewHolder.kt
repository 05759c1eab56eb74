/*
 * Wraps one pages row, keeping its Page click callback and a binding made from the same view, so
 * the row can be filled and report taps.
 */
package se.tv4.tv4play.ui.mobile.clips.adapters.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4playtab.databinding.CellClipsPagePagesBinding

class PagesViewHolder(
    itemView: View,
    onItemClick: (Page) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    val root: View = itemView

    val itemClickListener: (Page) -> Unit = onItemClick

    val binding: CellClipsPagePagesBinding = CellClipsPagePagesBinding.bind(itemView)
}
