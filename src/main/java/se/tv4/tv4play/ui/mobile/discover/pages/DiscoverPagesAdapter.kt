/*
 * Shows discover pages in a RecyclerView, diffing rows by page id and redrawing when an item
 * changes. Each bound row sets the title, loads the 16:9 image and tints or clears the divider. It
 * passes taps, with the holder and clicked view, to the callback given to the constructor.
 */
package se.tv4.tv4play.ui.mobile.discover.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4playtab.databinding.CellDiscoverPageItemBinding

// Presenting a list of discover pages
class DiscoverPagesAdapter(private val onSportsPageClick: (Page, DiscoverPagesAdapter.DiscoverPageItemViewHolder, View) -> Unit) :
    ListAdapter<DiscoverPageItem, DiscoverPagesAdapter.DiscoverPageItemViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<DiscoverPageItem>() {
            // Same page id means the same row, so a retitled page is shown as a change rather than
            // a removal plus an insertion.
            override fun areItemsTheSame(oldItem: DiscoverPageItem, newItem: DiscoverPageItem): Boolean =
                oldItem.page.id == newItem.page.id

            // Uses the data class equals, which compares the wrapped Page.
            override fun areContentsTheSame(oldItem: DiscoverPageItem, newItem: DiscoverPageItem): Boolean =
                oldItem == newItem
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DiscoverPageItemViewHolder(
        CellDiscoverPageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
    )

    override fun onBindViewHolder(holder: DiscoverPageItemViewHolder, position: Int) {
        val item = getItem(position)
        val page = item.page

        with(page) {
            with(holder.binding) {
                titleText.setText(page.title)

                holder.itemView.context.let { ctx ->
                    ImageRender.loadImage(ctx, image, page.images?.image16x9?.url, true)
                    // The divider is tinted when the 16:9 image has a color, and its tint is
                    // cleared otherwise.
                    page.images?.image16x9?.color?.let {
                        // mutate() gives this row its own drawable state, so a tint doesn't leak
                        // into other rows sharing the same background.
                        holder.binding.divider.background.mutate().setTint(it)
                    } ?: holder.binding.divider.background.mutate().setTintList(null)
                }

                // A new listener is set on every bind, so a recycled row always reports its
                // current page.
                holder.itemView.setOnClickListener { onSportsPageClick(page, holder, it) }
            }
        }
    }

    class DiscoverPageItemViewHolder(val binding: CellDiscoverPageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            val viewType = 0
        }
    }
}
