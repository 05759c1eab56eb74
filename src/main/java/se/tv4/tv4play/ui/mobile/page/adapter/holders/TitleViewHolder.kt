/*
 * Holds a content page title row; bind only copies the given string into the title text view.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4playtab.databinding.CellContentPageTitleCellBinding

internal class TitleViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val binding = CellContentPageTitleCellBinding.bind(itemView)

    fun bind(title: String) {
        binding.titleText.text = title
    }
}
