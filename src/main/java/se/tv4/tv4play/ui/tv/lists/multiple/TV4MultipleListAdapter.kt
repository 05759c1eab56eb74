/*
 * Adapts a list of TV4MultipleListItem rows. Each row hosts its own nested list view of clips,
 * programs, sport events, pages, tabs or assets, or is a load-more cell. getItemViewType maps each
 * item's subclass to a number, onCreateViewHolder inflates the binding for that number, and
 * onBindViewHolder configures the nested list and submits the item's entries to it. Every bind
 * except tabs and load-more opens a batch on the shared MultiListUpdateCoordinator, which a
 * ListUpdateAction closes when the nested submit completes. Holders other than tabs and load-more
 * attach impression listeners once pending updates are done, and expose their visible impressions
 * through ImpressionProvider.
 */
package se.tv4.tv4play.ui.tv.lists.multiple

import se.tv4.tv4play.services.tracking.events.ImpressionEvent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.tracking.visibleImpressions
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.lists.asset.TV4AssetAdapter
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem
import se.tv4.tv4play.ui.tv.lists.asset.model.TV4AssetListItem
import se.tv4.tv4play.ui.tv.lists.page.model.TV4PageItem
import se.tv4.tv4play.ui.tv.lists.program.model.TV4ProgramListItem
import se.tv4.tv4play.ui.tv.lists.sportevent.model.TV4SportEventListItem
import se.tv4.tv4play.ui.tv.lists.tab.model.TV4TabListItem
import se.tv4.tv4play.ui.tv.lists.program.TV4ProgramAdapter
import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventAdapter
import se.tv4.tv4play.ui.tv.lists.tab.TV4TabAdapter
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellTv4MultipleListAssetBinding
import se.tv4.tv4playtab.databinding.CellTv4MultipleListClipBinding
import se.tv4.tv4playtab.databinding.CellTv4MultipleListClipGridBinding
import se.tv4.tv4playtab.databinding.CellTv4MultipleListLoadMoreBinding
import se.tv4.tv4playtab.databinding.CellTv4MultipleListPageBinding
import se.tv4.tv4playtab.databinding.CellTv4MultipleListPageGridBinding
import se.tv4.tv4playtab.databinding.CellTv4MultipleListProgramBinding
import se.tv4.tv4playtab.databinding.CellTv4MultipleListProgramGridBinding
import se.tv4.tv4playtab.databinding.CellTv4MultipleListSportEventBinding
import se.tv4.tv4playtab.databinding.CellTv4MultipleListSportEventGridBinding
import se.tv4.tv4playtab.databinding.CellTv4MultipleListTabsBinding

/**
 * Only the row at adapter position 0 uses headerDistance. Each holder reads beginDistance in its
 * init, and a value of -1 or lower leaves that nested list's layout untouched. impressionCallback
 * receives impressions from every nested list that has listeners.
 */
class TV4MultipleListAdapter(
    val headerDistance: Int,
    val beginDistance: Int,
    var itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?,
    val impressionCallback: (List<ImpressionEvent>) -> Unit,
    val multiListUpdateCoordinator: MultiListUpdateCoordinator
) : ListAdapter<TV4MultipleListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * While null, every bind passes null panel metadata to its nested list. Set it before rows are
     * bound: changing it does not rebind rows that are already shown.
     */
    var panelTitle: String? = null

    /**
     * Called from the init of each impression-tracking holder, so it runs once per created holder,
     * not once per bind. addOnScrollListener adds one more listener each call, while
     * setOnHierarchyChangeListener replaces any earlier hierarchy listener on that list view.
     */
    fun initImpressions(listView: TV4BasicListView) {
        // Captured because inside the anonymous object below, this refers to the Function0 and not
        // to the adapter.
        val adapter = this
        // Runs right away, or once the pending list updates have been committed
        multiListUpdateCoordinator.doAfterUpdates(object : Function0<Unit> {
            override fun invoke() {
                listView.addOnScrollListener(ImpressionScrollListener(adapter))
                listView.setOnHierarchyChangeListener(ImpressionHierarchyListener(listView, adapter))
            }

        })

    }
    /**
     * The numbers must match the cases in onCreateViewHolder. The load-more item keeps the default
     * 11. The when has no else branch, so any other subclass would also get 11 and be shown as a
     * load-more cell.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = 11
        when (getItem(position)) {
            is TV4MultipleListItem.TV4MultipleListClipsListItem<*> -> viewType = 2
            is TV4MultipleListItem.TV4MultipleListClipsGridItem<*> -> viewType = 3
            is TV4MultipleListItem.TV4MultipleListProgramsListItem -> viewType = 4
            is TV4MultipleListItem.TV4MultipleListProgramsGridItem<*> -> viewType = 5
            is TV4MultipleListItem.TV4MultipleListSportEventsListItem<*> -> viewType = 6
            is TV4MultipleListItem.TV4MultipleListSportEventsGridItem<*> -> viewType = 7
            is TV4MultipleListItem.TV4MultipleListPagesListItem -> viewType = 8
            is TV4MultipleListItem.TV4MultipleListPagesGridItem<*> -> viewType = 9
            is TV4MultipleListItem.TV4AssetGridItem<*> -> viewType = 10
            is TV4MultipleListItem.TV4MultipleListLoadMoreItem -> {}
            is TV4MultipleListItem.TV4MultipleListTabsListItem<*> -> viewType = 1
        }
        return viewType
    }

    /**
     * Dispatches on the holder class that onCreateViewHolder created for the item's view type.
     * position is used to read the item, as the nested list's listParentPosition and for the panel
     * index. Each branch sets layout, fonts, panel metadata and the focus dispatcher before
     * submitting entries, so these are in place when the nested adapter receives its list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MultipleClipViewHolder) {
            // The element type in this cast is unchecked, so entries of another type fail only
            // later, when they are read.
            val item = getItem(position) as TV4MultipleListItem.TV4MultipleListClipsListItem<TV4ClipListItem>
            val listView = holder.binding.clipList
            listView.listParentPosition = position
            // Every row other than position 0 is reset to 0. This matters because recycled holders
            // move between positions and would otherwise keep the first row's header distance.
            listView.headerPerpendicularBeginDistance = if (holder.bindingAdapterPosition == 0) headerDistance else 0
            listView.setFontFamilies(item.title, item.subTitle)
            listView.setCardSizeOverride(item.cardSizeOverride)
            // The panel index counts only non-tab rows before this one. For example, rows [TABS,
            // clips, programs] give the programs row at position 2 an index of 1.
            val panelMetaData = if (panelTitle != null) PanelMetaData(
                (panelTitle)!!,
                item.id,
                item.title,
                countItemsBefore(position)
            ) else null
            listView.setPanelMetaData(panelMetaData)
            listView.setOnItemFocus(
                ItemClickDispatcher(
                    holder,
                    item,
                    position,
                    3
                )
            )
            // Each beginBatch in this method is matched by the ListUpdateAction built in the same
            // branch. That action is handed to the nested submit, so the two must change together.
            multiListUpdateCoordinator.beginBatch()
            // bindClips receives the whole item rather than only its entries, together with the
            // action that ends the batch.
            listView.bindClips(
                item,
                ListUpdateAction(this, 2)
            )
        } else if (holder is MultipleClipGridViewHolder) {
            val item = getItem(position) as TV4MultipleListItem.TV4MultipleListClipsGridItem<*>
            val listView = holder.binding.clipGridList
            listView.listParentPosition = position
            listView.headerPerpendicularBeginDistance = if (holder.bindingAdapterPosition == 0) headerDistance else 0
            listView.setFontFamilies(item.title, null)
            val panelMetaData = if (panelTitle != null) PanelMetaData(
                (panelTitle)!!,
                item.id,
                item.title,
                countItemsBefore(position)
            ) else null
            listView.setPanelTracking(panelMetaData)
            listView.setOnItemFocus(
                ItemClickDispatcher(
                    holder,
                    item,
                    position,
                    2
                )
            )
            multiListUpdateCoordinator.beginBatch()
            val updateAction = ListUpdateAction(this, 1)
            // currentItem is updated before submitList, so it already names the new item when the
            // completion callback closes the batch.
            listView.currentItem = item
            // ListAdapter runs this callback once the new list is committed. It also runs when the
            // same list instance is submitted again, so the batch still closes on a repeat bind.
            listView.clipAdapter.submitList(item.items as List<TV4ClipListItem>) { updateAction.invoke() }
        } else if (holder is MultipleProgramViewHolder) {
            val item = getItem(position) as TV4MultipleListItem.TV4MultipleListProgramsListItem
            val listView = holder.binding.programList
            listView.listParentPosition = position
            listView.headerPerpendicularBeginDistance = if (holder.bindingAdapterPosition == 0) headerDistance else 0
            listView.setFontFamilies(null, null)
            // The program list passes no id or title, unlike the program grid, so its panel
            // metadata carries only the panel title and the index.
            val panelMetaData = if (panelTitle != null) PanelMetaData(
                (panelTitle)!!,
                null,
                null,
                countItemsBefore(position)
            ) else null
            listView.setPanelTracking(panelMetaData)
            listView.setOnItemFocus(
                ItemClickDispatcher(
                    holder,
                    item,
                    position,
                    7
                )
            )
            multiListUpdateCoordinator.beginBatch()
            val updateAction = ListUpdateAction(this, 6)
            listView.currentItem = item
            // This list row submits the item's entries, and the completion callback closes the
            // batch.
            (listView.getAdapter() as TV4ProgramAdapter).submitList(item.items as List<TV4ProgramListItem>?) { updateAction.invoke() }
        } else if (holder is MultipleProgramGridViewHolder) {
            val item = getItem(position) as TV4MultipleListItem.TV4MultipleListProgramsGridItem<*>
            val listView = holder.binding.programGridList
            listView.listParentPosition = position
            listView.headerPerpendicularBeginDistance = if (holder.bindingAdapterPosition == 0) headerDistance else 0
            listView.setFontFamilies(item.title, null)
            val panelMetaData = if (panelTitle != null) PanelMetaData(
                (panelTitle)!!,
                item.id,
                item.title,
                countItemsBefore(position)
            ) else null
            listView.setPanelMetaData(panelMetaData)
            listView.setOnItemFocus(
                ItemClickDispatcher(
                    holder,
                    item,
                    position,
                    6
                )
            )
            multiListUpdateCoordinator.beginBatch()
            val updateAction = ListUpdateAction(this, 5)
            listView.currentItem = item
            (listView.getAdapter() as TV4ProgramAdapter).submitList(item.items as List<TV4ProgramListItem>) { updateAction.invoke() }
        } else if (holder is MultipleSportEventViewHolder) {
            val item = getItem(position) as TV4MultipleListItem.TV4MultipleListSportEventsListItem<*>
            val listView = holder.binding.sportEventList
            listView.listParentPosition = position
            listView.headerPerpendicularBeginDistance = if (holder.bindingAdapterPosition == 0) headerDistance else 0
            listView.setFontFamilies(null, null)
            // Cleared on each bind so that a recycled holder keeps no earlier override. The clip
            // list row, by contrast, sets the item's own override.
            listView.cardSizeOverride = null
            // As in the other list (non-grid) rows, id and title are left null here, while the
            // sport event grid passes both.
            val panelMetaData =
                if (panelTitle != null) PanelMetaData(
                    (this.panelTitle)!!,
                    null,
                    null,
                    countItemsBefore(position)
                ) else null
            listView.panelTracking = panelMetaData
            listView.onItemFocus = (
                ItemClickDispatcher(
                    holder,
                    item,
                    position,
                    9
                )
            )
            multiListUpdateCoordinator.beginBatch()
            val updateAction = ListUpdateAction(this, 8)
            listView.currentItem = item
            // Like the program list row, this submits the item's entries and closes the batch
            // through the callback.
            (listView.getAdapter() as TV4SportEventAdapter).submitList(item.items as List<TV4SportEventListItem>?) { updateAction.invoke() }
        } else if (holder is MultipleSportEventGridViewHolder) {
            // Grid items keep their own title for the fonts and the panel metadata, unlike the
            // sport event list row above.
            val item = getItem(position) as TV4MultipleListItem.TV4MultipleListSportEventsGridItem<*>
            val listView = holder.binding.sportEventGridList
            listView.listParentPosition = position
            listView.headerPerpendicularBeginDistance = if (holder.bindingAdapterPosition == 0) headerDistance else 0
            listView.setFontFamilies(item.title, null)
            val panelMetaData =
                if (panelTitle != null) PanelMetaData(
                    (this.panelTitle)!!,
                    item.id,
                    item.title,
                    countItemsBefore(position)
                ) else null
            listView.panelMetaData = panelMetaData
            listView.onItemFocus = (
                ItemClickDispatcher(
                    holder,
                    item,
                    position,
                    8
                )
            )
            multiListUpdateCoordinator.beginBatch()
            val updateAction = ListUpdateAction(this, 7)
            listView.currentItem = item
            (listView.getAdapter() as TV4SportEventAdapter).submitList(item.items as List<TV4SportEventListItem>) { updateAction.invoke() }
        } else if (holder is MultiplePageViewHolder) {
            val item = getItem(position) as TV4MultipleListItem.TV4MultipleListPagesListItem
            val listView = holder.binding.pageList
            listView.listParentPosition = position
            listView.headerPerpendicularBeginDistance = if (holder.bindingAdapterPosition == 0) headerDistance else 0
            listView.setFontFamilies(null, null)
            // Built the same way as the program and sport event list rows, with no id or title.
            val panelMetaData =
                if (panelTitle != null) PanelMetaData(
                    (this.panelTitle)!!,
                    null,
                    null,
                    countItemsBefore(position)
                ) else null
            listView.setPanelTracking(panelMetaData)
            listView.setOnItemFocus(
                ItemClickDispatcher(
                    holder,
                    item,
                    position,
                    5
                )
            )
            multiListUpdateCoordinator.beginBatch()
            val updateAction = ListUpdateAction(this, 4)
            listView.currentItem = item
            // Like the other list rows, this submits the item's entries and closes the batch
            // through the callback.
            listView.pagesAdapter.submitList(item.items as List<TV4PageItem>?) { updateAction.invoke() }
        } else if (holder is MultiplePageGridViewHolder) {
            // Same setup as the other grid rows: title fonts, full panel metadata, then a batched
            // submit.
            val item = getItem(position) as TV4MultipleListItem.TV4MultipleListPagesGridItem<*>
            val listView = holder.binding.pageGridList
            listView.listParentPosition = position
            listView.headerPerpendicularBeginDistance = if (holder.bindingAdapterPosition == 0) headerDistance else 0
            listView.setFontFamilies(item.title, null)
            val panelMetaData =
                if (panelTitle != null) PanelMetaData(
                    (this.panelTitle)!!,
                    item.id,
                    item.title,
                    countItemsBefore(position)
                ) else null
            listView.setPanelMetaData(panelMetaData)
            listView.setOnItemFocus(
                ItemClickDispatcher(
                    holder,
                    item,
                    position,
                    4
                )
            )
            multiListUpdateCoordinator.beginBatch()
            val updateAction = ListUpdateAction(this, 3)
            listView.currentItem = item
            listView.pagesAdapter.submitList(item.items as List<TV4PageItem>) { updateAction.invoke() }
        } else if (holder is MultipleTabsViewHolder) {
            // The tabs row opens no batch and gives no completion callback, so its submits never
            // reach the coordinator. It also builds no panel metadata, which fits countItemsBefore
            // leaving tab rows out of the index.
            val item =
                getItem(position) as TV4MultipleListItem.TV4MultipleListTabsListItem<*>
            val listView = holder.binding.tabList
            listView.listParentPosition = position
            listView.headerPerpendicularBeginDistance = if (holder.bindingAdapterPosition == 0) headerDistance else 0
            listView.setTabsMode(item.tabsMode)
            listView.setOnItemFocus(
                ItemClickDispatcher(
                    holder,
                    item,
                    position,
                    10
                )
            )
            // item.tabsMode is applied above before this submit, so the tab adapter receives
            // entries only after the mode is set.
            listView.currentItem = item
            (listView.getAdapter() as TV4TabAdapter).submitList(item.items as List<TV4TabListItem>)
        } else if (holder is MultipleAssetGridViewHolder) {
            // The asset grid keeps both title and subTitle for fonts, like the clip list row.
            val item =
                getItem(position) as TV4MultipleListItem.TV4AssetGridItem<*>
            val listView = holder.binding.assetList
            listView.listParentPosition = position
            listView.headerPerpendicularBeginDistance = if (holder.bindingAdapterPosition == 0) headerDistance else 0
            listView.setFontFamilies(item.title, item.subTitle)
            val panelMetaData = if (panelTitle != null) PanelMetaData(
                    (panelTitle)!!, item.id, item.title, countItemsBefore(
                        position
                    )
                ) else null
            listView.setPanelMetaData(panelMetaData)
            listView.setOnItemFocus(
                ItemClickDispatcher(holder, item, position, 1)
            )
            multiListUpdateCoordinator.beginBatch()
            // Like every other batched branch, the action is created before currentItem is set and
            // is only invoked from the submit callback.
            val updateAction = ListUpdateAction(this, 0)
            listView.currentItem = item
            (listView.getAdapter() as TV4AssetAdapter).submitList(item.items as List<TV4AssetListItem>) { updateAction.invoke() }
        } else if (holder !is MultipleLoadMoreViewHolder) {
            val sb = StringBuilder()
            sb.append("Unsupported view holder ")
            sb.append(holder)
            throw IllegalStateException(
                sb.toString()
            )
        }
    }

    /**
     * Returns how many of the first position rows are not of type TABS. A negative position is
     * returned unchanged, and a position at or past the end counts the whole list. The cost is
     * linear in position on every bind. Example: currentList [TABS, TABS, clips] gives 1 for
     * position 3 and 0 for position 0.
     */
    fun countItemsBefore(position: Int): Int {
        if (position < 0) {
            return position
        }
        val itemList = currentList
        val subList = itemList.take(position)
        // Position 0 or an empty currentList ends here.
        if (subList.isEmpty()) {
            return 0
        } else {
            var count = 0
            subList.forEach { item ->
                if (item.type != TV4MultipleListItem.TV4MultipleListItemType.TABS) {
                    count++
                }
            }
            return count
        }
    }

    /**
     * Each number matches getItemViewType. Bindings inflate with attachToRoot false because the
     * RecyclerView attaches the row view itself. Inner holder classes run their init here, so
     * impression listeners are attached at creation time, not at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CellTv4MultipleListTabsBinding.inflate(inflater, parent, false)
                return MultipleTabsViewHolder(binding, itemSelectedListener)
            }
            2 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CellTv4MultipleListClipBinding.inflate(inflater, parent, false)
                return MultipleClipViewHolder(binding, itemSelectedListener)
            }
            3 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CellTv4MultipleListClipGridBinding.inflate(inflater, parent, false)
                return MultipleClipGridViewHolder(binding, itemSelectedListener)
            }
            4 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CellTv4MultipleListProgramBinding.inflate(inflater, parent, false)
                return MultipleProgramViewHolder(binding, itemSelectedListener)
            }
            5 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CellTv4MultipleListProgramGridBinding.inflate(inflater, parent, false)
                return MultipleProgramGridViewHolder(binding, itemSelectedListener)
            }
            6 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CellTv4MultipleListSportEventBinding.inflate(inflater, parent, false)
                return MultipleSportEventViewHolder(binding, itemSelectedListener)
            }
            7 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CellTv4MultipleListSportEventGridBinding.inflate(inflater, parent, false)
                return MultipleSportEventGridViewHolder(binding, itemSelectedListener)
            }
            8 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CellTv4MultipleListPageBinding.inflate(inflater, parent, false)
                return MultiplePageViewHolder(binding, itemSelectedListener)
            }
            9 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CellTv4MultipleListPageGridBinding.inflate(inflater, parent, false)
                return MultiplePageGridViewHolder(binding, itemSelectedListener)
            }
            10 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    CellTv4MultipleListAssetBinding.inflate(inflater, parent, false)
                return MultipleAssetGridViewHolder(binding, itemSelectedListener)
            }
            11 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    CellTv4MultipleListLoadMoreBinding.inflate(inflater, parent, false)
                // Only the root view is kept: the load-more holder holds no binding and is never
                // configured in onBindViewHolder.
                return MultipleLoadMoreViewHolder(binding.root)
            }
            else -> {
                val sb = StringBuilder()
                sb.append("Unsupported view type ")
                sb.append(viewType)
                throw IllegalStateException(sb.toString())
            }
        }
    }

    /**
     * Unlike the nested-list holders, this does not implement ImpressionProvider.
     */
    class MultipleLoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * An inner class so that its init can read the adapter's beginDistance and call
     * initImpressions for its nested list.
     */
    inner class MultipleClipViewHolder(
        val binding: CellTv4MultipleListClipBinding,
        val itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        /**
         * Reads the nested list's visible impressions on each call; nothing is cached between
         * calls.
         */
        override fun getImpressions(): List<ImpressionEvent>? {
                return binding.clipList.visibleImpressions
            }

        init {
            val beginDistance = this@TV4MultipleListAdapter.beginDistance
            val listView = binding.clipList
            // A beginDistance of -1 or lower keeps the list's own first-item and header distances.
            // Otherwise both take the same value.
            if (beginDistance > -1) {
                listView.firstItemBeginDistance = beginDistance
                listView.headerBeginDistance = beginDistance
            }
            // Runs once per holder, so this nested list gets one scroll listener and one hierarchy
            // listener for the holder's whole life.
            initImpressions(listView)
        }
    }

    /**
     * Grid rows shift the whole list with a start margin instead of setting a first-item distance.
     */
    inner class MultipleClipGridViewHolder(
        val binding: CellTv4MultipleListClipGridBinding,
        val itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        override fun getImpressions(): List<ImpressionEvent>? {
                return binding.clipGridList.visibleImpressions
            }

        init {
            val beginDistance = this@TV4MultipleListAdapter.beginDistance
            val listView = binding.clipGridList
            val context = listView.context
            // Splits beginDistance between the start margin and the header distance so that the
            // two add up to it. For example, beginDistance 200 px with a default card height of
            // 120 px gives a margin of 80 and a header distance of 120. A beginDistance below the
            // card height makes the margin negative.
            if (beginDistance > -1) {
                val defaultCardHeight = context.resources.getDimensionPixelSize(R.dimen.tv4_list_item_default_card_height)
                // This cast needs a parent whose layout params support margins. Otherwise creating
                // the holder throws ClassCastException.
                val layoutParams = listView.layoutParams as MarginLayoutParams
                layoutParams.marginStart = beginDistance - defaultCardHeight
                listView.headerBeginDistance = defaultCardHeight
            }
            initImpressions(listView)
        }
    }

    /**
     * Same layout handling and impression setup as the clip list holder, applied to the program
     * list.
     */
    inner class MultipleProgramViewHolder(
        val binding: CellTv4MultipleListProgramBinding,
        val itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        override fun getImpressions(): List<ImpressionEvent>? {
                return binding.programList.visibleImpressions
            }

        init {
            val beginDistance = this@TV4MultipleListAdapter.beginDistance
            val listView = binding.programList
            // Both distances get the same value, as in the other list (non-grid) holders.
            if (beginDistance > -1) {
                listView.firstItemBeginDistance = beginDistance
                listView.headerBeginDistance = beginDistance
            }
            initImpressions(listView)
        }
    }

    /**
     * Same margin split as the clip grid holder, applied to the program grid.
     */
    inner class MultipleProgramGridViewHolder(
        val binding: CellTv4MultipleListProgramGridBinding,
        val itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        override fun getImpressions(): List<ImpressionEvent>? {
                return binding.programGridList.visibleImpressions
            }

        init {
            val beginDistance = this@TV4MultipleListAdapter.beginDistance
            val listView = binding.programGridList
            val context = listView.context
            if (beginDistance > -1) {
                val defaultCardHeight = context.resources.getDimensionPixelSize(R.dimen.tv4_list_item_default_card_height)
                val layoutParams = listView.layoutParams as MarginLayoutParams
                layoutParams.marginStart = beginDistance - defaultCardHeight
                listView.headerBeginDistance = defaultCardHeight
            }
            initImpressions(listView)
        }
    }

    /**
     * Same setup as the clip list holder. Bind also clears this list's cardSizeOverride each time.
     */
    inner class MultipleSportEventViewHolder(
        val binding: CellTv4MultipleListSportEventBinding,
        val itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        override fun getImpressions(): List<ImpressionEvent>? {
                return binding.sportEventList.visibleImpressions
            }

        init {
            val beginDistance = this@TV4MultipleListAdapter.beginDistance
            val listView = binding.sportEventList
            if (beginDistance > -1) {
                listView.firstItemBeginDistance = beginDistance
                listView.headerBeginDistance = beginDistance
            }
            initImpressions(listView)
        }
    }

    /**
     * Same margin split as the other grid holders, applied to the sport event grid.
     */
    inner class MultipleSportEventGridViewHolder(
        val binding: CellTv4MultipleListSportEventGridBinding,
        val itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        override fun getImpressions(): List<ImpressionEvent>? {
                return binding.sportEventGridList.visibleImpressions
            }

        init {
            val beginDistance = this@TV4MultipleListAdapter.beginDistance
            val listView = binding.sportEventGridList
            val context = listView.context
            if (beginDistance > -1) {
                val defaultCardHeight = context.resources.getDimensionPixelSize(R.dimen.tv4_list_item_default_card_height)
                val layoutParams = listView.layoutParams as MarginLayoutParams
                layoutParams.marginStart = beginDistance - defaultCardHeight
                listView.headerBeginDistance = defaultCardHeight
            }
            initImpressions(listView)
        }
    }

    /**
     * Same setup as the clip list holder, applied to the page list.
     */
    inner class MultiplePageViewHolder(
        val binding: CellTv4MultipleListPageBinding,
        val itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        override fun getImpressions(): List<ImpressionEvent>? {
                return binding.pageList.visibleImpressions
            }

        init {
            val beginDistance = this@TV4MultipleListAdapter.beginDistance
            val listView = binding.pageList
            if (beginDistance > -1) {
                listView.firstItemBeginDistance = beginDistance
                listView.headerBeginDistance = beginDistance
            }
            initImpressions(listView)
        }
    }

    /**
     * Same margin split as the other grid holders, applied to the page grid.
     */
    inner class MultiplePageGridViewHolder(
        val binding: CellTv4MultipleListPageGridBinding,
        val itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        override fun getImpressions(): List<ImpressionEvent>? {
                return binding.pageGridList.visibleImpressions
            }

        init {
            val beginDistance = this@TV4MultipleListAdapter.beginDistance
            val listView = binding.pageGridList
            val context = listView.context
            if (beginDistance > -1) {
                val defaultCardHeight = context.resources.getDimensionPixelSize(R.dimen.tv4_list_item_default_card_height)
                val layoutParams = listView.layoutParams as MarginLayoutParams
                layoutParams.marginStart = beginDistance - defaultCardHeight
                listView.headerBeginDistance = defaultCardHeight
            }
            initImpressions(listView)
        }
    }

    /**
     * Implements no ImpressionProvider and never calls initImpressions, so tab rows add no
     * impression listeners.
     */
    inner class MultipleTabsViewHolder(
        val binding: CellTv4MultipleListTabsBinding,
        val itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            val beginDistance = this@TV4MultipleListAdapter.beginDistance
            // The item animator is removed only when beginDistance is above -1; otherwise the tab
            // list keeps its default animator.
            if (beginDistance > -1) {
                val listView = binding.tabList
                listView.itemAnimator = null
                listView.firstItemBeginDistance = beginDistance
                listView.headerBeginDistance = beginDistance
            }
        }
    }

    /**
     * Same margin split as the other grid holders. The card height is read through the list's
     * context directly.
     */
    inner class MultipleAssetGridViewHolder(
        val binding: CellTv4MultipleListAssetBinding,
        val itemSelectedListener: ((TV4MultipleListItem, Int, Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

        override fun getImpressions(): List<ImpressionEvent>? {
                return binding.assetList.visibleImpressions
            }

        init {
            val beginDistance = this@TV4MultipleListAdapter.beginDistance
            val listView = binding.assetList
            if (beginDistance > -1) {
                val defaultCardHeight = listView.context.resources.getDimensionPixelSize(R.dimen.tv4_list_item_default_card_height)
                val layoutParams = listView.layoutParams as MarginLayoutParams
                layoutParams.marginStart = beginDistance - defaultCardHeight
                listView.headerBeginDistance = defaultCardHeight
            }
            initImpressions(listView)
        }
    }

    companion object {
        /**
         * A single instance shared by every adapter, so it holds no per-adapter state.
         */
        val diffCallback: DiffUtil.ItemCallback<TV4MultipleListItem> =
            object : DiffUtil.ItemCallback<TV4MultipleListItem>() {

                override fun areItemsTheSame(
                    oldItem: TV4MultipleListItem,
                    newItem: TV4MultipleListItem
                ): Boolean {
                    val equals: Boolean
                    // Two load-more items never count as the same item, so DiffUtil handles a
                    // load-more row present in both lists as a removal plus an insertion, not a
                    // move or an unchanged row.
                    if (oldItem is TV4MultipleListItem.TV4MultipleListLoadMoreItem && newItem is TV4MultipleListItem.TV4MultipleListLoadMoreItem) {
                        equals = false
                    } else {
                        // Every other pair matches by id alone, so rows of different subclasses
                        // that share an id count as the same item, and areContentsTheSame then
                        // decides.
                        equals = oldItem.id == newItem.id
                    }
                    return equals
                }

                override fun areContentsTheSame(
                    oldItem: TV4MultipleListItem,
                    newItem: TV4MultipleListItem
                ): Boolean {
                    // Relies on the items' equals. When it returns false, the row is bound again,
                    // which resubmits its whole entry list to the nested adapter and, for batched
                    // kinds, opens a new batch.
                    return newItem == oldItem
                }

            }

    }
}
