/*
 * Binds tab items into a RecyclerView, showing each title and an optional hit count, both dimmed
 * when the tab is unselected. The owner must assign tabsMode before any tab gains focus, and can
 * set onItemFocus to learn the focused position. In SELECTION_ON_FOCUS, gaining focus fires the
 * tab's focus and click callbacks, so moving focus selects the tab. In SELECTION_ON_CLICK, focus
 * only reports the position and selection waits for a click. The diff callback matches tabs by
 * title.
 */
package se.tv4.tv4play.ui.tv.lists.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.tv.lists.tab.TV4TabsMode.SELECTION_ON_CLICK
import se.tv4.tv4play.ui.tv.lists.tab.TV4TabsMode.SELECTION_ON_FOCUS
import se.tv4.tv4play.ui.tv.lists.tab.model.TV4TabListItem
import se.tv4.tv4playtab.databinding.CellTv4MultipleListTabItemBinding

class TV4TabAdapter(
    diffCallback: DiffUtil.ItemCallback<TV4TabListItem>
) :
    ListAdapter<TV4TabListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * It is read inside each focus-change listener, so if focus arrives before it is assigned,
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var tabsMode: TV4TabsMode
    var onItemFocus: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TV4TabViewHolder(
            CellTv4MultipleListTabItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TV4TabViewHolder).apply {
            getItem(position).also { tabListItem ->
                binding.title.text = tabListItem.title
                // A selected tab is fully opaque and any other tab is half transparent.
                val alphaWeightTitle = if (tabListItem.isSelected) 1F else 0.5F
                binding.title.alpha = alphaWeightTitle
                binding.hitsLabel.apply {
                    tabListItem.hits
                        ?.let { hits ->
                            val hits = if (hits >= 100) null else hits
                            text = hits?.toString() ?: "99+"
                            alpha = if (tabListItem.isSelected) 1F else 0.5F
                            show()
                        } ?: hide()
                }

                itemView.apply {
                    // Both listeners are set again on every bind, because a recycled view still
                    // holds the previous item's listeners.
                    View.OnClickListener { tabListItem.onClick?.invoke() }
                        .also { setOnClickListener(it) }

                    setOnFocusChangeListener { _, hasFocus ->
                        when (tabsMode) {
                            SELECTION_ON_FOCUS -> {
                                if (hasFocus) {
                                    tabListItem.onFocus?.invoke()
                                    tabListItem.onClick?.invoke()
                                    // Reports the position captured when the view was bound.
                                    onItemFocus?.invoke(position)
                                }
                            }
                            SELECTION_ON_CLICK -> {
                                if (hasFocus) {
                                    onItemFocus?.invoke(position)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    inner class TV4TabViewHolder(val binding: CellTv4MultipleListTabItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Tabs with equal titles count as the same item. Content equality uses the data class
         * equals, which ignores the onClick and onFocus callbacks declared in the class body.
         */
        val diffCallback = object : DiffUtil.ItemCallback<TV4TabListItem>() {
            override fun areItemsTheSame(
                oldItem: TV4TabListItem,
                newItem: TV4TabListItem
            ): Boolean = oldItem.title == newItem.title

            override fun areContentsTheSame(
                oldItem: TV4TabListItem,
                newItem: TV4TabListItem
            ): Boolean = oldItem == newItem
        }
    }
}
