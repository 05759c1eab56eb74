package se.tv4.tv4play.ui.mobile.clips.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4playtab.R

/**
 * The page filters of the clips screen: one cell per page, the selected one marked. Clicking a
 * cell selects it and hands its page to [onPageSelected].
 */
class PagesAdapter(private val onPageSelected: (Page) -> Unit) : RecyclerView.Adapter<PagesAdapter.PageViewHolder>() {

    private var pages: List<Page> = emptyList()

    var selectedPosition = 0
        private set

    fun setPages(newPages: List<Page>?) {
        pages = newPages.orEmpty()
        // A shorter list drops the selection back to the first page.
        if (selectedPosition >= pages.size) {
            selectedPosition = 0
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.cell_tv_clips_page_filter, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = pages[position]
        holder.title.text = page.title
        holder.title.isSelected = position == selectedPosition
        holder.title.setOnClickListener {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onPageSelected(page)
        }
    }

    class PageViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
