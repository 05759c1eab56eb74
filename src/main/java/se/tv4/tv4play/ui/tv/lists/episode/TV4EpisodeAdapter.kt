/*
 * Fills a RecyclerView list of episode rows for TV, choosing among five row layouts by each item's
 * view type id. submitList records the position of the first regular episode. Regular and upsell
 * rows then call onRetry when the row at that position gains focus. Clicks on a row's root view or
 * its card both go to onItemClick. Each episode holder keeps its item's tracking data so it can
 * report an impression, and diffCallback matches items by subtype plus episode id, or by title for
 * title rows.
 */
package se.tv4.tv4play.ui.tv.lists.episode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.bindEpisodeCard
import se.tv4.tv4play.ui.common.widgets.cards.bindUpcomingEpisodeCard
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.textview.setUpsellText
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.tv.cdp.toUpcomingEpisode
import se.tv4.tv4play.ui.tv.lists.episode.model.TV4EpisodeListItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellTv4EpisodeBinding
import se.tv4.tv4playtab.databinding.CellTv4EpisodeListTitleBinding
import se.tv4.tv4playtab.databinding.TvCdpUpsellEpisodeBinding

class TV4EpisodeAdapter(
    callback: DiffUtil.ItemCallback<TV4EpisodeListItem>
) : ListAdapter<TV4EpisodeListItem, RecyclerView.ViewHolder>(callback) {
    /**
     * Position of the first EpisodeItem in the last submitted list, or -1 when the list is null or
     * has none. For example, [TitleItem, UpcomingEpisodeItem, EpisodeItem] gives 2.
     */
    var firstEpisodeIndex: Int = 0

    /**
     * Each bind copies this into a local, so a handler set later reaches rows that are already
     * bound only after they are bound again.
     */
    var onItemClick: ((TV4EpisodeListItem) -> Unit)? = null
    /**
     * Unlike onItemClick, this is read when focus changes rather than at bind time, so whatever
     * value is current then gets called.
     */
    var onRetry: (() -> Unit)? = null

    /**
     * Returns the id that onCreateViewHolder maps back to a holder class, so every item view type
     * needs a matching branch there.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.getId()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the item to the subtype its holder was made for. The cast holds
        // because the holder was created from the same item's view type id.
        when (holder) {
            is TitleViewHolder ->
                (getItem(position) as TV4EpisodeListItem.TitleItem).let { titleItem ->
                    holder.binding.titleText.text = titleItem.title
                }

            is UpcomingEpisodeViewHolder ->
                (getItem(position) as TV4EpisodeListItem.UpcomingEpisodeItem).let { upcoming ->
                    val onItemClickLambda = onItemClick
                    // Stored so that the holder's getImpressions reports the item currently bound
                    // to it.
                    holder.assetMetaData = upcoming.trackingData
                    with(holder.binding) {
                        val context = this.root.context
                        val episode = upcoming.episode

                        // In this layout, durationText shows the episode title, here and in the
                        // regular episode branch.
                        durationText.text = episode.title
                        subtitleText.show()
                        // The text is cleared when playableFromHuman is null, because the let then
                        // yields null.
                        timeText.text =
                            episode.playableFromHuman?.let { time ->
                                context.getString(R.string.tv4_upcoming_airdate, time)
                            }

                        dateText.isGone = episode.playableFromDateTimeHuman == null
                        // The root and the card both forward clicks to the same captured handler,
                        // so a click on either view acts the same.
                        root.setOnClickListener {
                            onItemClickLambda?.invoke(upcoming)
                        }

                        card.apply {
                            onCardClicked = {
                                onItemClickLambda?.invoke(upcoming)
                            }

                            bindUpcomingEpisodeCard(
                                upcomingEpisode = episode.toUpcomingEpisode(),
                                isTvGui = true
                            )
                            parentalRating.show()
                        }
                    }
                }

            is UpsellEpisodeViewHolder ->
                (getItem(position) as TV4EpisodeListItem.UpsellEpisodeItem).let { upsellItem ->
                    // Runs the first-episode callback when the first episode gains focus
                    val onFocusChange: (Boolean) -> Unit = { hasFocus ->
                        if (hasFocus && holder.bindingAdapterPosition == firstEpisodeIndex) {
                            // bindingAdapterPosition is read when focus changes, not at bind time,
                            // so the check follows the row's current position.
                            onRetry?.invoke()
                        }
                    }
                    val onItemClickLambda = onItemClick
                    holder.assetMetaData = upsellItem.trackingData
                    with(holder.binding) {
                        val episode = upsellItem.episode

                        descriptionView.text = episode.title
                        // Upsell rows color the title with the positive interface color.
                        descriptionView.setTextColor(descriptionView.context.getColor(R.color.tv4_interface_positive))
                        root.setOnClickListener {
                            onItemClickLambda?.invoke(upsellItem)
                        }
                        // Focus on either the root or the card goes through the same first-episode
                        // check.
                        root.setOnFocusChangeListener { _, hasFocus ->
                            onFocusChange(hasFocus)
                        }

                        card.apply {
                            onCardClicked = {
                                onItemClickLambda?.invoke(upsellItem)
                            }
                            onCardFocusChange = { hasFocus ->
                                onFocusChange(hasFocus)
                            }
                            // The trailing lambda hands bindEpisodeCard the GMT calendar from
                            // DateTimeUtils.
                            bindEpisodeCard(episode) {
                                DateTimeUtils.gmtCalendar
                            }
                        }

                        actionView.setTextOrHide(episode.playableFrom?.readableDate)
                        titleView.setUpsellText(episode.upsell)
                    }
                }

            is UpcomingUpsellEpisodeViewHolder ->
                (getItem(position) as TV4EpisodeListItem.UpcomingUpsellEpisodeItem).let { upcomingUpsell ->
                    val onItemClickLambda = onItemClick
                    holder.assetMetaData = upcomingUpsell.trackingData
                    with(holder.binding) {
                        // This branch registers no focus listener, so upcoming upsell rows never
                        // call onRetry.
                        root.setOnClickListener {
                            onItemClickLambda?.invoke(upcomingUpsell)
                        }
                        card.apply {
                            onCardClicked = {
                                onItemClickLambda?.invoke(upcomingUpsell)
                            }
                            val episode = upcomingUpsell.episode
                            descriptionView.text = episode.title
                            descriptionView.setTextColor(descriptionView.context.getColor(R.color.tv4_interface_positive))
                            bindUpcomingEpisodeCard(episode.toUpcomingEpisode(), isTvGui = true)
                        }

                        // Uses the human-readable playable-from text, where the upsell branch uses
                        // playableFrom's readableDate.
                        actionView.setTextOrHide(upcomingUpsell.episode.playableFromHuman)
                        titleView.setUpsellText(upcomingUpsell.episode.upsell)
                    }
                }

            is EpisodeViewHolder ->
                (getItem(position) as TV4EpisodeListItem.EpisodeItem).let { episode ->
                    // Runs the first-episode callback when the first episode gains focus
                    val onFocusChange: (Boolean) -> Unit = { hasFocus ->
                        if (hasFocus && holder.bindingAdapterPosition == firstEpisodeIndex) {
                            onRetry?.invoke()
                        }
                    }
                    val onItemClickLambda = onItemClick
                    holder.assetMetaData = episode.trackingData
                    with(holder.binding) {
                        val context = this.root.context
                        val episodeItem = episode.episode
                        durationText.text = episodeItem.title
                        subtitleText.text = episodeItem.description

                        // availableString and expiresString are null when their dates are missing,
                        // and listOfNotNull drops them, so no empty parts or doubled separators
                        // appear. For example, no playableFrom plus an expiry and a duration gives
                        // the expiry text, a bullet, then the duration.
                        val availableString = episodeItem.playableFrom?.readableDate
                        val expiresString = episodeItem.playableUntil?.let { dateTime ->
                            context.getString(R.string.tv4_available_expiry) + " " + dateTime.readableDate
                        }

                        val durationString = episodeItem.duration.readableShort
                        timeText.text = listOfNotNull(availableString, expiresString, durationString)
                            .joinToString(" \u25cf ")
                        root.setOnClickListener {
                            onItemClickLambda?.invoke(episode)
                        }
                        root.setOnFocusChangeListener { _, hasFocus ->
                            onFocusChange(hasFocus)
                        }

                        card.apply {
                            onCardClicked = {
                                onItemClickLambda?.invoke(episode)
                            }
                            onCardFocusChange = { hasFocus ->
                                onFocusChange(hasFocus)
                            }

                            bindEpisodeCard(episodeItem) {
                                DateTimeUtils.gmtCalendar
                            }

                            // Among all the branches, only the regular and upcoming episode
                            // branches call show on parentalRating.
                            parentalRating.show()
                        }
                    }
                }
        }
    }

    /**
     * Regular and upcoming episodes share one layout, and both upsell types share another. A view
     * type id with no branch throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TV4EpisodeListItem.ViewType.UPCOMING_EPISODE.getId() -> UpcomingEpisodeViewHolder(
                CellTv4EpisodeBinding.inflate(LayoutInflater.from(parent.context), parent)
            )

            TV4EpisodeListItem.ViewType.EPISODE.getId() -> EpisodeViewHolder(
                CellTv4EpisodeBinding.inflate(LayoutInflater.from(parent.context), parent)
            )

            TV4EpisodeListItem.ViewType.UPSELL_EPISODE.getId() -> UpsellEpisodeViewHolder(
                TvCdpUpsellEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent)
            )

            TV4EpisodeListItem.ViewType.UPCOMING_UPSELL_EPISODE.getId() -> UpcomingUpsellEpisodeViewHolder(
                TvCdpUpsellEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent)
            )

            TV4EpisodeListItem.ViewType.TITLE.getId() -> TitleViewHolder(
                CellTv4EpisodeListTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }

    /**
     * The index is computed from the incoming list before super.submitList, which may apply that
     * list only after diffing. As a result, firstEpisodeIndex can describe the new list before the
     * new list is shown.
     */
    override fun submitList(list: List<TV4EpisodeListItem>?) {
        firstEpisodeIndex = list?.indexOfFirst { it is TV4EpisodeListItem.EpisodeItem } ?: -1
        super.submitList(list)
    }

    /**
     * Every episode holder implements ImpressionProvider. getImpressions returns one event built
     * from the bound tracking data, or an empty list before any bind.
     */
    class EpisodeViewHolder(
        val binding: CellTv4EpisodeBinding
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {
        var assetMetaData: AssetMetaData? = null

        override fun getImpressions() = assetMetaData?.let { listOf(it.toImpressionEvent()) } ?: emptyList()
    }

    class UpcomingEpisodeViewHolder(
        val binding: CellTv4EpisodeBinding
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {
        var assetMetaData: AssetMetaData? = null

        override fun getImpressions() = assetMetaData?.let { listOf(it.toImpressionEvent()) } ?: emptyList()
    }

    class UpsellEpisodeViewHolder(
        val binding: TvCdpUpsellEpisodeBinding
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {
        var assetMetaData: AssetMetaData? = null

        override fun getImpressions() = assetMetaData?.let { listOf(it.toImpressionEvent()) } ?: emptyList()
    }

    class UpcomingUpsellEpisodeViewHolder(
        val binding: TvCdpUpsellEpisodeBinding
    ) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {
        var assetMetaData: AssetMetaData? = null

        override fun getImpressions() = assetMetaData?.let { listOf(it.toImpressionEvent()) } ?: emptyList()
    }

    /**
     * Title rows hold no tracking data and do not provide impressions.
     */
    class TitleViewHolder(
        val binding: CellTv4EpisodeListTitleBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Two items are the same only when they are the same episode subtype with equal episode
         * ids, or both title items with equal text. An episode that changes subtype, such as
         * upcoming to regular, therefore counts as one removal plus one insertion.
         */
        val diffCallback = object : DiffUtil.ItemCallback<TV4EpisodeListItem>() {
            override fun areItemsTheSame(oldItem: TV4EpisodeListItem, newItem: TV4EpisodeListItem): Boolean =
                when {
                    oldItem is TV4EpisodeListItem.UpcomingEpisodeItem && newItem is TV4EpisodeListItem.UpcomingEpisodeItem ->
                        oldItem.episode.id == newItem.episode.id
                    oldItem is TV4EpisodeListItem.EpisodeItem && newItem is TV4EpisodeListItem.EpisodeItem ->
                        oldItem.episode.id == newItem.episode.id
                    oldItem is TV4EpisodeListItem.UpsellEpisodeItem && newItem is TV4EpisodeListItem.UpsellEpisodeItem ->
                        oldItem.episode.id == newItem.episode.id
                    oldItem is TV4EpisodeListItem.UpcomingUpsellEpisodeItem && newItem is TV4EpisodeListItem.UpcomingUpsellEpisodeItem ->
                        oldItem.episode.id == newItem.episode.id
                    oldItem is TV4EpisodeListItem.TitleItem && newItem is TV4EpisodeListItem.TitleItem ->
                        oldItem.title == newItem.title
                    else -> false
                }

            // Detects only the changes that the item classes' equals compares, so a field that
            // equals leaves out never causes a rebind.
            override fun areContentsTheSame(oldItem: TV4EpisodeListItem, newItem: TV4EpisodeListItem): Boolean =
                oldItem == newItem                                                                    // Using the equals() method
        }
    }
}
