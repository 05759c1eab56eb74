/*
 * Shows one panel of pages as a list of compact buttons, full cards or logo tiles, followed by a
 * load-more cell when the panel has more items. On each bind, PagesPanelViewHolder builds a new
 * PagesPanelItemsAdapter, maps the panel's content into sealed PagesPanelItem values and submits
 * them. The adapter uses each item's kind id as its view type to choose which holder to inflate
 * and which binding branch to run. Clicks go back through the outer handler together with the
 * panel id. Binding the load-more cell calls the load callback straight away.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.page.PageImpl
import se.tv4.tv4play.domain.model.content.panel.PagesPanel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.page.adapter.ContentPageItemClickHandler
import se.tv4.tv4play.ui.mobile.page.collectImpressions
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellContentPageItemLoadMoreBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemPageAssetBinding
import se.tv4.tv4playtab.databinding.CellContentPageItemsPanelBinding
import se.tv4.tv4playtab.databinding.CellDiscoverPageItemBinding
import se.tv4.tv4playtab.databinding.CellGenreFilterButtonBinding

/**
 * Holds one panel row and keeps the last metadata it was bound with, so that getImpressions can
 * report the panel.
 */
class PagesPanelViewHolder(
    itemView: View,
    private val trackingManager: TrackingManager,
    private val impressionCache: ImpressionCache,
    private val onItemClick: ContentPageItemClickHandler,
    private val onLoadMorePanelItems: (String) -> Unit,
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {

    private val binding = CellContentPageItemsPanelBinding.bind(itemView)
    /**
     * Stays null until the first bind and is replaced on every bind, so impressions always
     * describe the most recent panel.
     */
    private var panelMetaData: PanelMetaData? = null

    fun bindPanel(
        panel: PagesPanel,
        itemStyle: NonCompactItemStyle,
        panelMetaData: PanelMetaData?,
        selected: String?,
    ) {
        this.panelMetaData = panelMetaData
        // Hidden on every bind, because no branch below ever shows it again.
        binding.showAll.visibility = View.GONE

        // A new adapter is made per bind, and its click lambda captures panel.id, so each page
        // click reports the panel it came from.
        val rvAdapter = PagesPanelItemsAdapter(
            trackingManager,
            { page: PageImpl -> onItemClick(page.id, page.type, page.title, panel.id) },
            onLoadMorePanelItems,
            selected,
        )
        binding.items.setupAssetsPanelList(rvAdapter, trackingManager, impressionCache)
        // Compact panels ignore itemStyle and show buttons labelled with each item's linkText
        // instead of the page title.
        if (panel.isCompact) {
            val items = panel.content.items.map { content ->
                PagesPanelItemsAdapter.PagesPanelItem.CompactItem(
                    content.page,
                    content.linkText,
                )
            }.let { items ->
                if (panel.content.pagination.hasMore) {
                    // The load-more entry always goes last; five items with hasMore give six
                    // entries, with load-more at position 5.
                    items + PagesPanelItemsAdapter.PagesPanelItem.LoadMoreItem(panel)
                } else {
                    items
                }
            }
            rvAdapter.submitList(items)
            // Compact panels pass no title, unlike the non-compact branch, which passes
            // panel.title.
            binding.titleText.setTextOrHide(null)
        } else {
            // The when expression covers both enum values, so it needs no else branch; adding a
            // style means adding a branch here.
            val items = when (itemStyle) {
                NonCompactItemStyle.FULL -> panel.content.items.map { content ->
                    PagesPanelItemsAdapter.PagesPanelItem.FullPageItem(content.page)
                }.let { items ->
                    if (panel.content.pagination.hasMore) {
                        items + PagesPanelItemsAdapter.PagesPanelItem.LoadMoreItem(panel)
                    } else {
                        items
                    }
                }
                NonCompactItemStyle.LOGO -> panel.content.items.map { content ->
                    PagesPanelItemsAdapter.PagesPanelItem.LogoPageItem(content.page)
                }.let { items ->
                    if (panel.content.pagination.hasMore) {
                        items + PagesPanelItemsAdapter.PagesPanelItem.LoadMoreItem(panel)
                    } else {
                        items
                    }
                }
            }
            rvAdapter.submitList(items)
            binding.titleText.setTextOrHide(panel.title)
        }
    }

    /**
     * Puts the panel's own event first when metadata exists, then adds whatever the inner list
     * collects; without metadata only the child impressions remain.
     */
    override fun getImpressions(): List<ImpressionEvent> {
        return listOfNotNull(panelMetaData?.toImpressionEvent()) + binding.items.collectImpressions()
    }

    /**
     * Chooses the cell layout only for panels that are not compact.
     */
    enum class NonCompactItemStyle {
        FULL,
        LOGO,
    }

    /**
     * Turns a flat list of panel items into four kinds of cell; the selected page id is fixed for
     * the adapter's lifetime.
     */
    class PagesPanelItemsAdapter(
        private val trackingManager: TrackingManager,
        private val onClick: (PageImpl) -> Unit,
        private val onLoadMore: (panelId: String) -> Unit,
        private val selected: String?,
    ) : ListAdapter<PagesPanelItemsAdapter.PagesPanelItem, RecyclerView.ViewHolder>(diffCallback) {

        /**
         * The ids serve as RecyclerView view types, so they must stay distinct and match the
         * checks in onCreateViewHolder and onBindViewHolder.
         */
        enum class PagesPanelItemType(val id: Int) {
            FULL(0),
            LOGO(1),
            COMPACT(2),
            LOAD_MORE(3),
        }

        companion object {
            /**
             * Item identity uses data class equality, so two items are the same only when every
             * property is equal. Contents count as unchanged only for logo items with the same
             * page id; equal items of any other kind are reported as changed and get rebound.
             */
            private val diffCallback = object : DiffUtil.ItemCallback<PagesPanelItem>() {
                override fun areItemsTheSame(oldItem: PagesPanelItem, newItem: PagesPanelItem): Boolean {
                    return newItem == oldItem
                }

                override fun areContentsTheSame(oldItem: PagesPanelItem, newItem: PagesPanelItem): Boolean {
                    return (newItem is PagesPanelItem.LogoPageItem && oldItem is PagesPanelItem.LogoPageItem && newItem.page.id == oldItem.page.id)
                }
            }
        }

        /**
         * Item holders keep the binding and the click callback so that onBindViewHolder can wire
         * listeners per position.
         */
        class FullPageViewHolder(
            val binding: CellDiscoverPageItemBinding,
            trackingManager: TrackingManager,
            val onClick: (PageImpl) -> Unit,
        ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {
            /**
             * Returns null, so the cell contributes no impressions of its own.
             */
            override fun getImpressions(): List<ImpressionEvent>? {
                // Nothing to do here at this time
                return null
            }
        }

        class LogoPageViewHolder(
            val binding: CellContentPageItemPageAssetBinding,
            trackingManager: TrackingManager,
            val onClick: (PageImpl) -> Unit,
        ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {
            override fun getImpressions(): List<ImpressionEvent>? {
                // Nothing to do here at this time
                return null
            }
        }

        class CompactViewHolder(
            val binding: CellGenreFilterButtonBinding,
            trackingManager: TrackingManager,
            val onClick: (PageImpl) -> Unit,
        ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

            override fun getImpressions(): List<ImpressionEvent>? {
                // Nothing to do here at this time
                return null
            }
        }

        /**
         * Keeps no reference to its binding, because binding it only fires the callback.
         */
        class LoadMoreViewHolder(
            binding: CellContentPageItemLoadMoreBinding,
            val onLoadMore: (panelId: String) -> Unit,
        ) : RecyclerView.ViewHolder(binding.root)

        override fun getItemViewType(position: Int): Int {
            /**
             * Delegates to the item's fixed kind, so the view type always matches the subclass.
             */
            return getItem(position).kind.id
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemViewType = getItemViewType(position)
            if (itemViewType == PagesPanelItemType.FULL.id) {
                // The cast holds because each PagesPanelItem subclass fixes its kind in its
                // constructor.
                val page = (getItem(position) as PagesPanelItem.FullPageItem).page
                val itemHolder = holder as FullPageViewHolder
                itemHolder.binding.apply {
                    // Card width comes from a dimension resource
                    cardView.layoutParams = FrameLayout.LayoutParams(root.context.resources.getDimensionPixelSize(R.dimen.pages_panel_full_card_width), ViewGroup.LayoutParams.WRAP_CONTENT)
                    cardView.setOnClickListener {
                        itemHolder.onClick.invoke(page)
                    }
                    titleText.text = page.title
                    // The divider is tinted when the image has a color, and its tint is cleared otherwise.
                    page.images?.image16x9?.color?.let {
                        divider.background.mutate().setTint(it)
                    } ?: divider.background.mutate().setTintList(null)
                    root.context.let {
                        ImageRender.loadImage(
                            it,
                            image,
                            page.images?.image16x9?.url,
                            true,
                        )
                    }
                }
            } else if (itemViewType == PagesPanelItemType.LOGO.id) {
                // Logo cells show only the logo image and have no title text.
                val page = (getItem(position) as PagesPanelItem.LogoPageItem).page
                val itemHolder = holder as LogoPageViewHolder
                itemHolder.binding.apply {
                    pageFrame.setOnClickListener {
                        itemHolder.onClick.invoke(page)
                    }
                    root.context.let {
                        ImageRender.loadImage(
                            it,
                            image,
                            page.images?.logo?.url,
                            true,
                        )
                    }
                }
            } else if (itemViewType == PagesPanelItemType.COMPACT.id) {
                // The item is fetched twice, and both reads give the same CompactItem for the
                // position.
                val page = (getItem(position) as PagesPanelItem.CompactItem).page
                val linkText = (getItem(position) as PagesPanelItem.CompactItem).linkText
                val itemHolder = holder as CompactViewHolder
                itemHolder.binding.apply {
                    button.setOnClickListener {
                        itemHolder.onClick.invoke(page)
                    }
                    buttonText.text = linkText
                    // The comparison ignores case, so a page id "Drama" matches selected "drama".
                    // When selected is null, no page matches, because a lowercased id is never
                    // null.
                    val isSelected = page.id.lowercase() == selected?.lowercase()
                    // Both branches set the selection state, because a recycled holder may still
                    // carry the state of an earlier item.
                    buttonImage.apply {
                        if (isSelected) {
                            button.isSelected = true
                            show()
                        } else {
                            button.isSelected = false
                            hide()
                        }
                    }
                }
            } else if (itemViewType == PagesPanelItemType.LOAD_MORE.id) {
                val panel = (getItem(position) as PagesPanelItem.LoadMoreItem).panel
                val itemHolder = holder as LoadMoreViewHolder
                // Fires on every bind of this cell, including rebinds after a diff, so the
                // callback can receive the same panel id more than once.
                itemHolder.onLoadMore(panel.id)
            } else {
                // This branch is reached only if a new item type is added without a matching
                // branch here.
                throw IllegalArgumentException("Unknown item type")
            }
        }

        /**
         * Inflates the binding that matches the view type from getItemViewType; only the compact
         * cell passes false for attaching to the parent.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == PagesPanelItemType.FULL.id) {
                FullPageViewHolder(
                    CellDiscoverPageItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    ),
                    trackingManager,
                    onClick,
                )
            } else if (viewType == PagesPanelItemType.LOGO.id) {
                LogoPageViewHolder(
                    CellContentPageItemPageAssetBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    ),
                    trackingManager,
                    onClick,
                )
            } else if (viewType == PagesPanelItemType.COMPACT.id) {
                CompactViewHolder(
                    CellGenreFilterButtonBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    trackingManager,
                    onClick,
                )
            } else if (viewType == PagesPanelItemType.LOAD_MORE.id) {
                LoadMoreViewHolder(
                    CellContentPageItemLoadMoreBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    ),
                    onLoadMore,
                )
            } else {
                // This branch is reached only if a view type id has no matching branch here.
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

        /**
         * Each subclass passes a fixed kind, which links the item data to its view type and
         * layout.
         */
        sealed class PagesPanelItem(val kind: PagesPanelItemType) {

            data class CompactItem(val page: PageImpl, val linkText: String) : PagesPanelItem(PagesPanelItemType.COMPACT)

            data class FullPageItem(val page: PageImpl) : PagesPanelItem(PagesPanelItemType.FULL)

            data class LogoPageItem(val page: PageImpl) : PagesPanelItem(PagesPanelItemType.LOGO)

            /**
             * Carries the whole panel, although only its id is used when the cell is bound.
             */
            data class LoadMoreItem(val panel: PagesPanel) : PagesPanelItem(PagesPanelItemType.LOAD_MORE)
        }
    }
}
