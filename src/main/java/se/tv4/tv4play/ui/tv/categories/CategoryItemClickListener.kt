package se.tv4.tv4play.ui.tv.categories

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel

/**
 * Listener class for the Categories list
 *
 *
 * @property[fragment] The CategoryGridFragment of the categories list
 */
class CategoryItemClickListener(
    private val fragment: CategoryGridFragment
) : PageGridAdapter.OnItemClickListener {
    /**
     * The clicked position is remembered so focus returns to it, then the page opens in the hub.
     */
    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, categoryPage: Page) {
        fragment.discoverViewModel.selectedPageId = holder.bindingAdapterPosition
        fragment.tvHubViewModel.selectPage(
            TvHubViewModel.PageEvent.SelectPageEvent(pageId = categoryPage.id, pageType = categoryPage.type)
        )
    }
}
