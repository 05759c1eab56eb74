/*
 * Binds ModuleButtonItems to buttons that show a label and optional left and right icons, diffing
 * items by id. Every bind sets the label, both icons' visibility and the click listener anew. As a
 * result, a recycled holder keeps nothing from the item it showed before. There is a single view
 * holder type, whatever view type is asked for.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellTvCategoryPageButtonBinding

class TopModuleButtonsAdapter :
    ListAdapter<ModuleButtonItem, RecyclerView.ViewHolder>(diffCallback) {

    class TopModuleButtonViewHolder(val binding: CellTvCategoryPageButtonBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever builds TopModuleButtonViewHolder.
         */
        holder as TopModuleButtonViewHolder

        val buttonItem = getItem(position)
        with(holder.binding) {
            buttonLabel.setTextOrHide(buttonItem.label)
            // Each icon is hidden when the item has none, so a recycled view does not keep showing
            // an earlier item's image.
            with(leftButtonImage) {
                buttonItem.leftIconResource
                    ?.let { image ->
                        setImageResource(image)
                        show()
                    }
                    ?: hide()
            }
            with(rightButtonImage) {
                buttonItem.rightIconResource
                    ?.let { image ->
                        setImageResource(image)
                        show()
                    }
                    ?: hide()
            }
            // A new listener is set on every bind, so a click always acts on the item currently
            // bound to this holder.
            button.setOnClickListener(ButtonClickListener(buttonItem, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with attachToParent false, because RecyclerView adds the view to
        // the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_tv_category_page_button, parent, false)
        val binding = CellTvCategoryPageButtonBinding.bind(view)
        return TopModuleButtonViewHolder(binding)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ModuleButtonItem>() {
            override fun areItemsTheSame(oldItem: ModuleButtonItem, newItem: ModuleButtonItem) =
                oldItem.id == newItem.id

            // Equality relies on ModuleButtonItem being compared by value; identity alone is the
            // id. The click action is left out of equality, so it is compared here: a button with a
            // new action is re-bound.
            override fun areContentsTheSame(
                oldItem: ModuleButtonItem,
                newItem: ModuleButtonItem
            ) = oldItem == newItem && oldItem.clickAction == newItem.clickAction
        }
    }
}
