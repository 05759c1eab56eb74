/*
 * Binds a fixed list of Page items into grid cells that show a rounded 16:9 image, a title and an
 * optionally tinted overlay. The click listener is handed to each view holder when it is created,
 * and on every bind a click handler on the cell root calls it with the view, the holder and the
 * page bound to that position.
 */
package se.tv4.tv4play.ui.tv.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.util.applyTint
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellTvPageGridBinding

class PageGridAdapter(
    private val items: List<Page>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<PageGridAdapter.CategoryItemViewHolder>() {
    override fun getItemCount(): Int = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        val binding = CellTvPageGridBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CategoryItemViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.binding.apply {
            // The url is null when either images or its 16:9 entry is missing, and the fallback
            // drawable is supplied for that case.
            ImageRender.loadRoundedCorners(
                context,
                imageView,
                item.images?.image16x9?.url,
                ContextCompat.getDrawable(root.context, R.drawable.image_fallback16x9),
                R.dimen.corners_small_size
            )

            titleView.text = item.title
            // The overlay is tinted only when the 16:9 image carries a colour.
            item.images?.image16x9?.color?.let { color ->
                overlayView.background.applyTint(color)
            }

            // Setting the handler on each bind replaces the previous one, so a recycled cell
            // reports the page it currently shows.
            root.setOnClickListener { view ->
                holder.onItemClickListener.onItemClick(view, holder, item)
            }
        }
    }

    /**
     * Holds the generated binding for direct view access and the listener that the bind step calls
     * on click.
     */
    class CategoryItemViewHolder(
        val binding: CellTvPageGridBinding,
        val onItemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(view: View, holder: RecyclerView.ViewHolder, categoryPage: Page)
    }
}
