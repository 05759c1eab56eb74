/*
 * Feeds a RecyclerView with the user's saved programs and clips, optionally headed by a tab bar.
 * Callers pass paired assets and tracking data to submitItems, which flattens them into one
 * MyListItem list for ListAdapter to diff. Each item's viewType picks the holder built in
 * onCreateViewHolder and filled in onBindViewHolder. Card taps go out through OnItemClickListener,
 * while tab buttons store their choice on the adapter so the next submitItems reads it. The
 * context field is filled only once the adapter is attached to a RecyclerView.
 */
package se.tv4.tv4play.ui.mobile.myaccount.mylist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.bindClipCard
import se.tv4.tv4play.ui.common.widgets.labels.bindMovie
import se.tv4.tv4play.ui.common.widgets.labels.bindSeries
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListAdapter.MyListItem.ClipItem
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListAdapter.MyListItem.ProgramItem
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListAdapter.MyListItem.TabsItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellMyListTabsBinding

/**
 * showTabs is fixed for the adapter's lifetime and decides whether submitItems puts a header row
 * at position 0.
 */
class MyListAdapter(
    internal val showTabs: Boolean,
    private val onItemClickListener: OnItemClickListener,
    private val onTabSelectedListener: OnTabSelectedListener
) : ListAdapter<MyListAdapter.MyListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Assigned in onAttachedToRecyclerView; reading it before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Starts at PROGRAM and is read only when submitItems builds the header item, so changing it
     * alone redraws nothing until the next submit.
     */
    internal var selectedTab = MyListTab.PROGRAM

    /**
     * Each subclass carries a fixed view type (0 header, 1 program, 2 clip). getItemViewType,
     * onCreateViewHolder and areItemsTheSame all rely on this mapping, so these values must stay
     * distinct.
     */
    sealed class MyListItem(val viewType: Int) {
        data class ProgramItem(
            val programAsset: ProgramAsset,
            val assetTrackingData: AssetMetaData,
        ) : MyListItem(ProgramViewHolder.viewTypeId)

        data class ClipItem(val clip: Clip, val assetTrackingData: AssetMetaData) :
            MyListItem(
                ClipViewHolder.viewTypeId,
            )

        // The tabs header always uses view type 0
        data class TabsItem(val selectedTab: MyListTab) : MyListItem(0)
    }

    interface OnItemClickListener {
        fun onProgramClicked(item: MyListItem.ProgramItem)
        fun onProgramMoreClicked(item: MyListItem.ProgramItem)
        fun onClipClicked(item: MyListItem.ClipItem)
        /**
         * Has an empty default body, so implementers may ignore more-button taps on clips.
         */
        fun onClipMoreClicked(item: MyListItem.ClipItem) {}
    }

    interface OnTabSelectedListener {
        fun onTabSelected(tab: MyListTab)
    }

    /**
     * The list order is always header, then programs, then clips. For example, showTabs true with
     * two programs and one clip gives position 0 header, 1–2 programs and 3 clip. Called with no
     * arguments, it submits just the header or an empty list.
     */
    fun submitItems(
        programs: List<Pair<ProgramAsset, AssetMetaData>> = emptyList(),
        clips: List<Pair<Clip, AssetMetaData>> = emptyList(),
    ) {
        val tabs = if (showTabs) listOf(MyListItem.TabsItem(selectedTab)) else emptyList()

        submitList(
            mutableListOf<MyListItem>().apply {
                addAll(tabs)
                addAll(programs.map { MyListItem.ProgramItem(it.first, it.second) })
                addAll(clips.map { MyListItem.ClipItem(it.first, it.second) })
            },
        )
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MyListItem>() {
            override fun areContentsTheSame(oldItem: MyListItem, newItem: MyListItem) =
                oldItem == newItem

            // Rows match when their view types are equal and their asset ids are equal. The header
            // always matches itself, so a new selected tab counts as a content change, since data
            // class equality differs, and the header is rebound in place rather than removed and
            // reinserted. The casts hold because each view type belongs to exactly one subclass.
            override fun areItemsTheSame(oldItem: MyListItem, newItem: MyListItem) =
                oldItem.viewType == newItem.viewType && when (oldItem.viewType) {
                    0 -> true
                    ProgramViewHolder.viewTypeId ->
                        (oldItem as ProgramItem).programAsset.id == (newItem as ProgramItem).programAsset.id
                    ClipViewHolder.viewTypeId ->
                        (oldItem as ClipItem).clip.id == (newItem as ClipItem).clip.id
                    else -> throw IllegalStateException("Unknown item type: ${oldItem.viewType}")
                }
        }

        enum class MyListTab {
            PROGRAM,
            CLIP
        }
    }

    /**
     * Returns the type stored on the item, so onCreateViewHolder receives 0, 1 or 2.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    class ProgramViewHolder(
        val card: TV4BasicDescriptionCard,
        val clickListeners: OnItemClickListener
    ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
        companion object {
            const val viewTypeId = 1
        }

        /**
         * Returns null until onBindViewHolder has given this holder tracking data.
         */
        override fun getImpressions() = assetTrackingData?.let { listOf(it.toImpressionEvent()) }
        var assetTrackingData: AssetMetaData? = null
    }

    class ClipViewHolder(
        val card: TV4FullDescriptionCard,
        val listeners: OnItemClickListener,
    ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {
        var assetTrackingData: AssetMetaData? = null

        companion object {
            const val viewTypeId = 2
        }

        override fun getImpressions() = assetTrackingData?.let { listOf(it.toImpressionEvent()) }
    }

    inner class TabsViewHolder(
        val binding: CellMyListTabsBinding,
        internal val onTabSelectedListener: OnTabSelectedListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both buttons are reset on every bind because holders are recycled. isSelected is set
         * before updateIcon, since updateIcon reads it.
         */
        fun bind(selection: MyListTab) {
            binding.buttonProgram.isSelected = selection == MyListTab.PROGRAM
            updateIcon(binding.buttonProgram)
            binding.buttonClip.isSelected = selection == MyListTab.CLIP
            updateIcon(binding.buttonClip)
            // A tap stores the tab on the adapter, so the next submitItems builds its tabs item
            // with it; tapping the tab already selected does nothing.
            binding.buttonProgram.setOnClickListener(TabClickListener(this@MyListAdapter, this, binding, 0))
            binding.buttonClip.setOnClickListener(TabClickListener(this@MyListAdapter, this, binding, 1))
        }

        internal fun updateIcon(button: MaterialButton) {
            // Resource 0 clears the icon, so only the selected tab shows the checkmark.
            button.setIconResource(if (button.isSelected) R.drawable.ic_checkmark_vector else 0)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stored before delegating to super, so the context is set as soon as attachment starts.
        context = recyclerView.context
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Program and clip cards are built in code with STRETCH size and use their bindingRoot as the
     * item view. Any view type other than 0, 1 or 2 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> {
            val binding = CellMyListTabsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TabsViewHolder(binding, onTabSelectedListener)
        }

        ProgramViewHolder.viewTypeId -> ProgramViewHolder(
            TV4BasicDescriptionCard(
                context = parent.context,
                cardSize = TV4BasicDescriptionCard.TV4BasicDescriptionCardSize.STRETCH,
                imageRatio = TV4BasicDescriptionCard.TV4BasicDescriptionCardRatio.HIGH,
            ),
            onItemClickListener,
        )

        ClipViewHolder.viewTypeId -> ClipViewHolder(
            TV4FullDescriptionCard(
                parent.context,
                cardSize = TV4FullDescriptionCard.TV4FullDescriptionCardSize.STRETCH,
            ),
            onItemClickListener,
        )
        else -> throw IllegalArgumentException("Unknown view type: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ProgramViewHolder -> {
                // The cast is safe because only ProgramItem has the view type that creates a
                // ProgramViewHolder.
                item as ProgramItem
                holder.assetTrackingData = item.assetTrackingData
                holder.card.onCardClicked = { holder.clickListeners.onProgramClicked(item) }
                // Movies and series both send long presses and more-button taps to
                // onProgramMoreClicked. They differ in the label binder, and the movie binder also
                // receives a current-time provider from DateTimeUtils.gmtCalendar.
                when (val programAsset = item.programAsset) {
                    is Movie -> {
                        holder.card.onCardLongClicked = { holder.clickListeners.onProgramMoreClicked(item) }
                        holder.card.onCardMoreButtonClicked = { holder.clickListeners.onProgramMoreClicked(item) }
                        holder.card.bindMovie(movie = programAsset, provideNowUtc = { DateTimeUtils.gmtCalendar })
                    }
                    is Series -> {
                        holder.card.onCardLongClicked = { holder.clickListeners.onProgramMoreClicked(item) }
                        holder.card.onCardMoreButtonClicked = { holder.clickListeners.onProgramMoreClicked(item) }
                        holder.card.bindSeries(series = programAsset)
                    }
                }
            }

            is ClipViewHolder -> {
                item as ClipItem
                holder.assetTrackingData = item.assetTrackingData
                // Clip cards get tap and more-button handlers here but no long-click handler.
                holder.card.onCardClicked = { holder.listeners.onClipClicked(item) }
                holder.card.onCardMoreButtonClicked = { holder.listeners.onClipMoreClicked(item) }
                holder.card.bindClipCard(clip = item.clip, provideNowUtc = { DateTimeUtils.gmtCalendar })
            }

            is TabsViewHolder -> {
                holder.bind((item as TabsItem).selectedTab)
            }
        }
    }
}
