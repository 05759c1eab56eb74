/*
 * Renders a panel's linked pages as a row of page items, optionally followed by a load-more row.
 * Each PagesPanelItem carries a PagePanelItemType whose id becomes the RecyclerView view type.
 * onCreateViewHolder maps that id back to a holder, and for page items the compact flag chooses
 * between a filter-button cell and a logo-image cell. onBindViewHolder dispatches on the holder
 * class and casts the item at that position to the matching subtype. The focus handler is copied
 * into holders when they are created, so it must be set before the list first lays out.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.page.PageImpl
import se.tv4.tv4play.domain.model.content.panel.PagesPanel
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.databinding.CellContentPageItemPageAssetBinding
import se.tv4.tv4playtab.databinding.CellFilterButtonBinding
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding

/**
 * selectedLink marks which page is highlighted in compact mode, matched against page ids ignoring
 * case; null highlights nothing.
 */
class PagesPanelAdapter(
    panelId: String,
    private val panelMetaData: PanelMetaData,
    private val onClicked: (PageImpl) -> Unit,
    private val onLoadMore: (String) -> Unit,
    private val compact: Boolean,
    private val selectedLink: String?
) :
    CategoryPageAdapter<PagesPanelAdapter.PagesPanelItem, RecyclerView.ViewHolder>(
        panelId,
        panelMetaData,
        ITEM_CALLBACK
    ) {

    // No-op until a focus handler is set
    private var focusHandler: (Int) -> Unit = {}

    /**
     * Only holders created after this call get the new handler, because onCreateViewHolder passes
     * the current value into each holder's constructor.
     */
    override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
        this.focusHandler = handler
    }

    /**
     * Returns 0 for a page item and 1 for a load-more item, which onCreateViewHolder turns back
     * into a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.id
    }

    /**
     * The ids double as RecyclerView view types, so each must stay unique and match the branches
     * in onCreateViewHolder.
     */
    enum class PagePanelItemType(val id: Int) {
        PAGE_ASSET(0),
        LOAD_MORE(1)
    }

    sealed class PagesPanelItem(val type: PagePanelItemType) {
        data class PageAssetItem(val page: PageImpl, val linkText: String) :
            PagesPanelItem(PagePanelItemType.PAGE_ASSET)

        /**
         * The whole panel is kept, but binding only reads its id.
         */
        data class LoadMoreItem(val panel: PagesPanel) :
            PagesPanelItem(PagePanelItemType.LOAD_MORE)
    }

    class PageAssetViewHolder(
        val binding: CellContentPageItemPageAssetBinding,
        panelMetaData: PanelMetaData,
        val onFocused: (Int) -> Unit,
        val onClicked: (PageImpl) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        override fun getImpressions(): List<ImpressionEvent> {
            return listOfNotNull(
                null,
                null
            )
        }
    }

    class CompactViewHolder(
        val binding: CellFilterButtonBinding,
        panelMetaData: PanelMetaData,
        val onFocused: (Int) -> Unit,
        val onClicked: (PageImpl) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        override fun getImpressions(): List<ImpressionEvent> {
            return listOfNotNull(
                null,
                null
            )
        }
    }

    /**
     * The page-item layout depends only on compact, which is fixed for the adapter's lifetime, so
     * both page holders never appear in one adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PagePanelItemType.PAGE_ASSET.id -> {

                if (compact) {
                    val binding =
                        CellFilterButtonBinding.inflate(LayoutInflater.from(parent.context), parent)
                    CompactViewHolder(
                        binding,
                        panelMetaData,
                        focusHandler,
                        onClicked
                    )
                } else {
                    val binding = CellContentPageItemPageAssetBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                    PageAssetViewHolder(
                        binding,
                        panelMetaData,
                        focusHandler,
                        onClicked
                    )
                }
            }

            PagePanelItemType.LOAD_MORE.id -> {
                val binding = CellTvCategoryPanelLoadingBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                LoadMoreViewHolder(binding, onLoadMore)
            }

            else -> {
                // Reached only if getItemViewType returns an id that no enum entry has here.
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PageAssetViewHolder -> {
                // The cast holds because page holders are only created for PAGE_ASSET positions; a
                // LoadMoreItem at this position would throw ClassCastException.
                val item = getItem(position) as PagesPanelItem.PageAssetItem
                val page = item.page
                val binding = holder.binding
                binding.pageFrame.setOnClickListener { holder.onClicked(page) }
                binding.pageFrame.onFocusChangeListener = ViewFocusChangeListener(
                    holder,
                    1
                )
                val context = binding.root.context
                // The logo URL may be null when the page has no images or no logo; it is passed
                // through to ImageRender unchanged.
                ImageRender.loadImage(
                    context,
                    binding.image,
                    page.images?.logo?.url,
                    true
                )
            }

            is CompactViewHolder -> {
                val item = getItem(position) as PagesPanelItem.PageAssetItem
                val page = item.page
                val linkText = item.linkText
                val binding = holder.binding

                binding.container.setOnClickListener { holder.onClicked(page) }

                binding.container.onFocusChangeListener = ViewFocusChangeListener(
                    holder,
                    0
                )

                binding.label.text = linkText
                // For example, page id "Sport" with selectedLink "sport" is selected, while a null
                // selectedLink compares "sport" with null and falls to the else branch. Both
                // branches set the state, because recycled holders keep the previous page's state.
                if (page.id.lowercase() == selectedLink?.lowercase()
                ) {
                    binding.container.isSelected = true
                    binding.icon.show()
                } else {
                    binding.container.isSelected = false
                    binding.icon.hide()
                }

            }

            is LoadMoreViewHolder -> {
                // The load-more row hands the panel id to the holder that was built with
                // onLoadMore.
                val currentItem = getItem(position) as PagesPanelItem.LoadMoreItem
                holder.loadPanel(currentItem.panel.id)
            }
        }
    }

    companion object {
        val ITEM_CALLBACK: DiffUtil.ItemCallback<PagesPanelItem> =
            object : DiffUtil.ItemCallback<PagesPanelItem>() {
                // Only page items can match, by page id; two LoadMoreItems never do, so DiffUtil
                // treats a replaced load-more row as a removal plus an insertion.
                override fun areItemsTheSame(
                    oldItem: PagesPanelItem,
                    newItem: PagesPanelItem
                ): Boolean {
                    return oldItem is PagesPanelItem.PageAssetItem &&
                            newItem is PagesPanelItem.PageAssetItem &&
                            oldItem.page.id == newItem.page.id
                }

                override fun areContentsTheSame(
                    oldItem: PagesPanelItem,
                    newItem: PagesPanelItem
                ): Boolean {
                    // Data class equality compares both the page and its link text, so a changed
                    // label triggers a rebind.
                    return oldItem == newItem
                }
            }
    }
}
