/*
 * Feeds the TV My List grid: a RecyclerView ListAdapter turns a list of programs or clips into
 * rows of a title, an optional tab bar and one card per asset. Callers pick what to show by
 * calling setProgramItems or setClipItems, each of which rebuilds the whole list and submits it so
 * DiffUtil works out the changes. Each MyListItem subclass carries its view type, which
 * getItemViewType returns, onCreateViewHolder turns into a holder, and onBindViewHolder matches
 * back to the item class. Card holders keep the asset's analytics metadata so they can report
 * impressions, while clicks, long presses and tab taps go to the listeners given to the
 * constructor.
 */
package se.tv4.tv4play.ui.tv.mylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.bindClipCard
import se.tv4.tv4play.ui.common.widgets.labels.bindMovie
import se.tv4.tv4play.ui.common.widgets.labels.bindSeries
import se.tv4.tv4play.ui.tv.mylist.MyListGridAdapter.Companion.MyListTab
import se.tv4.tv4play.ui.tv.mylist.MyListGridAdapter.MyListItem
import se.tv4.tv4play.ui.tv.mylist.MyListGridAdapter.MyListItem.ClipItem
import se.tv4.tv4play.ui.tv.mylist.MyListGridAdapter.MyListItem.ProgramItem
import se.tv4.tv4play.ui.tv.mylist.MyListGridAdapter.MyListItem.TabsItem
import se.tv4.tv4play.ui.tv.mylist.MyListGridAdapter.MyListItem.TitleItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellTvMyListTabsBinding
import se.tv4.tv4playtab.databinding.CellTvMyListTitleBinding

/**
 * userStore is read on every list build, so whether the tab bar appears follows the profile that
 * is active at that moment.
 */
class MyListGridAdapter(
    private val onItemClickListener: OnItemClickListener,
    private val onItemLongPressListener: OnItemLongPressListener,
    private val onTabSelectedListener: OnTabSelectedListener,
    private val userStore: UserStore,
) : ListAdapter<MyListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Starts on PROGRAM; internal, so other code in the same module can read or change it.
     */
    internal var selectedTab = MyListTab.PROGRAM

    fun setClipItems(programs: List<Pair<Clip, AssetMetaData>>) {
        // For an adult profile with two clips this builds four items: the title at 0, a tabs row
        // marked CLIP at 1, and the clips at 2 and 3. On a child profile the tabs row is left out
        // and the clips start at 1.
        val listItems =
            buildList {
                add(TitleItem(R.string.cellMyPageMyProgramGroup))

                // Child profiles get no tabs row at all.
                if (!userStore.user.isActiveProfileChild) {
                    add(TabsItem(MyListTab.CLIP))
                }

                if (programs.isNotEmpty()) {
                    addAll(programs.map { ClipItem(it.first, it.second) })
                }
            }

        // submitList diffs against the current list and applies only the changes; the title and
        // tabs rows match their old versions by type, so mostly the asset rows and the tab
        // selection change.
        submitList(listItems)
    }

    /**
     * Mirrors setClipItems but marks the PROGRAM tab and wraps each pair in ProgramItem; both use
     * the same title string, so switching lists leaves the title row unchanged.
     */
    fun setProgramItems(programs: List<Pair<ProgramAsset, AssetMetaData>>) {
        val listItems =
            buildList {
                add(TitleItem(R.string.cellMyPageMyProgramGroup))

                if (!userStore.user.isActiveProfileChild) {
                    add(TabsItem(MyListTab.PROGRAM))
                }

                if (programs.isNotEmpty()) {
                    addAll(programs.map { ProgramItem(it.first, it.second) })
                }
            }

        submitList(listItems)
    }

    /**
     * The view type comes from the item's own subclass through its MyListItem constructor
     * argument, so item class and holder class line up.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Card rows are built in code as card widgets, while the title and tabs rows are inflated
        // without attaching to the parent, since RecyclerView attaches them itself.
        return when (viewType) {
            PROGRAM -> {
                val card = TV4BasicDescriptionCard(parent.context)
                MyListProgram(card, onItemClickListener, onItemLongPressListener)
            }

            CLIP -> {
                val card =
                    TV4FullDescriptionCard(parent.context, cardSize = TV4FullDescriptionCard.TV4FullDescriptionCardSize.STRETCH)
                MyListClip(card, onItemClickListener, onItemLongPressListener)
            }

            TITLE -> {
                val view = CellTvMyListTitleBinding.inflate(layoutInflater, parent, false)
                MyListTitle(view)
            }

            TABS -> {
                val binding = CellTvMyListTabsBinding.inflate(layoutInflater, parent, false)
                MyListTabs(binding, onTabSelectedListener)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Each branch casts getItem(position) to the item class matching its holder; this holds
        // because the holder was created for that position's view type.
        when (holder) {
            is MyListProgram -> {
                val item = getItem(position) as ProgramItem
                // Set on every bind so the holder's impressions describe the asset it now shows,
                // not one from an earlier use of the recycled holder.
                holder.assetMetaData = item.assetAnalyticsMetaData
                holder.card.apply {
                    // New handlers are made on each bind so they refer to the current item and
                    // holder.
                    onCardClicked = MyListItemClickAction(holder, item, 1)
                    onCardLongClicked = MyListContextMenuHandler(holder, item, 1)
                    // The binder is chosen by the asset's runtime type; movies also get a time
                    // supplier, series do not.
                    when (val program = item.program) {
                        is Series -> bindSeries(program)
                        is Movie -> bindMovie(program, provideNowUtc = MyListTimeSupplier(1))
                    }
                }
            }

            is MyListClip -> {
                val item = getItem(position) as ClipItem
                holder.assetMetaData = item.assetAnalyticsMetaData
                holder.card.apply {
                    onCardClicked = MyListItemClickAction(holder, item, 0)
                    onCardLongClicked = MyListContextMenuHandler(holder, item, 0)
                    bindClipCard(item.clip, false, provideNowUtc = MyListTimeSupplier(0))
                }
            }

            is MyListTitle -> {
                val item = getItem(position) as TitleItem
                // label is a string resource id, so setText resolves it from the view's resources.
                holder.binding.titleText.setText(item.label)
            }

            is MyListTabs -> {
                val item = getItem(position) as TabsItem
                holder.binding.apply {
                    // Exactly one tab is marked selected, taken from the item rather than the
                    // adapter's selectedTab field.
                    programsTab.isSelected = item.selectedTab == MyListTab.PROGRAM
                    clipsTab.isSelected = item.selectedTab == MyListTab.CLIP
                    // Listeners are replaced on every bind; programsTab gets 0 and clipsTab gets
                    // 1, and each also receives the binding, this adapter and the holder.
                    programsTab.setOnClickListener(MyListTabClickListener(this, this@MyListGridAdapter, holder, 0))
                    clipsTab.setOnClickListener(MyListTabClickListener(this, this@MyListGridAdapter, holder, 1))
                }
            }
        }
    }

    /**
     * Holds the program card together with both listeners, and reports impressions from whatever
     * metadata the last bind stored.
     */
    class MyListProgram(
        val card: TV4BasicDescriptionCard,
        val onItemClickListener: OnItemClickListener,
        val onItemLongPressListener: OnItemLongPressListener,
    ) : RecyclerView.ViewHolder(card.bindingRoot),
        ImpressionProvider {
        /**
         * Null until the first bind, and getImpressions then returns null instead of a list.
         */
        var assetMetaData: AssetMetaData? = null

        /**
         * Yields a one-element list holding the impression event built from the stored metadata.
         */
        override fun getImpressions() = assetMetaData?.let { listOf(it.toImpressionEvent()) }
    }

    /**
     * Same shape as MyListProgram, but wraps the full-description card used for clips.
     */
    class MyListClip(
        val card: TV4FullDescriptionCard,
        val onItemClickListener: OnItemClickListener,
        val onItemLongPressListener: OnItemLongPressListener,
    ) : RecyclerView.ViewHolder(card.bindingRoot),
        ImpressionProvider {
        var assetMetaData: AssetMetaData? = null

        override fun getImpressions() = assetMetaData?.let { listOf(it.toImpressionEvent()) }
    }

    class MyListTitle(
        val binding: CellTvMyListTitleBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner, so each instance keeps a reference to the adapter that created it.
     */
    inner class MyListTabs(
        val binding: CellTvMyListTabsBinding,
        val tabSelectedListener: OnTabSelectedListener,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each subclass fixes its view type through the constructor; being data classes, equality
     * compares all their fields, which areContentsTheSame relies on.
     */
    sealed class MyListItem(val viewType: Int) {
        /**
         * Records which tab is highlighted, so switching lists changes this row's contents while
         * it stays the same row.
         */
        data class TabsItem(
            val selectedTab: MyListTab,
        ) : MyListItem(TABS)

        data class TitleItem(@StringRes val label: Int) : MyListItem(TITLE)

        data class ProgramItem(
            val program: ProgramAsset,
            val assetAnalyticsMetaData: AssetMetaData,
        ) : MyListItem(PROGRAM)

        data class ClipItem(
            val clip: Clip,
            val assetAnalyticsMetaData: AssetMetaData,
        ) : MyListItem(CLIP)
    }

    /**
     * The click action tracks the click and opens the item through the fragment it names.
     */
    interface OnItemClickListener {
        val fragment: MyListFragment
    }

    /**
     * A long press opens the context menu for the item, anchored on its card.
     */
    interface OnItemLongPressListener {
        fun openContextMenu(view: View, program: ProgramAsset)

        fun openContextMenu(view: View, clip: Clip)
    }

    interface OnTabSelectedListener {
        fun onTabSelected(tab: MyListTab)
    }

    companion object {
        /**
         * These ids are passed into the MyListItem subclasses and matched in onCreateViewHolder
         * and in the diff callback; an unknown id throws in both places.
         */
        private const val TITLE = 0
        private const val TABS = 1
        private const val PROGRAM = 2
        private const val CLIP = 3

        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<MyListItem>() {
                override fun areItemsTheSame(
                    oldItem: MyListItem,
                    newItem: MyListItem,
                ): Boolean {
                    // Rows of different kinds are never the same item, which also ensures the
                    // casts below match the actual classes.
                    if (oldItem.viewType != newItem.viewType) return false

                    return when (oldItem.viewType) {
                        PROGRAM -> (oldItem as ProgramItem).program.id == (newItem as ProgramItem).program.id
                        // Each built list holds one title row and at most one tabs row, so two
                        // rows of the same type count as the same row and a tab switch shows up as
                        // a content change.
                        TABS -> true
                        // Clips and programs are matched on id, so a reordered list
                        // moves existing cards instead of recreating them.
                        CLIP -> (oldItem as ClipItem).clip.id == (newItem as ClipItem).clip.id
                        TITLE -> true
                        else -> throw IllegalStateException("Unknown item type: ${oldItem.viewType}")
                    }
                }

                // Uses data class equality: TabsItem(PROGRAM) and TabsItem(CLIP) differ, so the
                // tabs row is rebound with the new selection, while an asset row is rebound only
                // if its asset or metadata compare unequal.
                override fun areContentsTheSame(
                    oldItem: MyListItem,
                    newItem: MyListItem,
                ): Boolean = oldItem == newItem
            }

        /**
         * The two lists the tabs row can switch between; TabsItem stores which one is current.
         */
        enum class MyListTab {
            PROGRAM,
            CLIP,
        }
    }
}
