/*
 * Renders a mixed list of side-content rows in a RecyclerView, with one row layout for each
 * SideContentItemType. The type's enum ordinal serves as the view type: getItemViewType emits it,
 * and onCreateViewHolder turns it back into the enum to inflate the matching binding and holder.
 * onBindViewHolder then switches on the holder's class and casts the item to the subclass that
 * holder expects, so an item's type must agree with its subclass. Season rows share mutable state
 * with the adapter: selectedPosition marks the highlighted row, and the last season holder to see
 * a focus change is kept for outside callers. Submitted lists are diffed by the callback given to
 * the constructor, and the companion offers an equality-based one.
 */
package se.tv4.tv4play.ui.tv.cdp.sidecontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.util.capitalize
import se.tv4.tv4play.ui.common.widgets.image.bindImage
import se.tv4.tv4play.ui.common.widgets.labels.bindLabel
import se.tv4.tv4play.ui.common.widgets.labels.fromMovie
import se.tv4.tv4play.ui.common.widgets.labels.fromSeries
import se.tv4.tv4play.ui.common.widgets.labels.fromSportEvent
import se.tv4.tv4play.ui.common.widgets.parentalrating.bindParentalRating
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemButton
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemCdpText
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemCommentators
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemLabel
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemMovieSeriesMetadata
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemPlayButton
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemSeason
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemSeasonUpsell
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemSportEventMetadata
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemTextPrimary
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemTextSecondary
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemTextWithSubtitle
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemTitle
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemType
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem.SideContentItemType.*
import se.tv4.tv4playtab.databinding.CellSideContentButtonBinding
import se.tv4.tv4playtab.databinding.CellSideContentButtonPlayBinding
import se.tv4.tv4playtab.databinding.CellSideContentCommentatorsBinding
import se.tv4.tv4playtab.databinding.CellSideContentLabelBinding
import se.tv4.tv4playtab.databinding.CellSideContentLabelCdpBinding
import se.tv4.tv4playtab.databinding.CellSideContentMovieSeriesMetadataBinding
import se.tv4.tv4playtab.databinding.CellSideContentSeasonBinding
import se.tv4.tv4playtab.databinding.CellSideContentSeasonUpsellBinding
import se.tv4.tv4playtab.databinding.CellSideContentSportEventMetadataBinding
import se.tv4.tv4playtab.databinding.CellSideContentTextPrimaryBinding
import se.tv4.tv4playtab.databinding.CellSideContentTextSecondaryBinding
import se.tv4.tv4playtab.databinding.CellSideContentTextWithSubtitleBinding
import se.tv4.tv4playtab.databinding.CellSideContentTitleBinding

/**
 * The callback passed in decides how DiffUtil compares submitted lists; the companion's
 * diffCallback is one ready-made choice.
 */
class SideContentAdapter(diffCallback: DiffUtil.ItemCallback<SideContentItem>) :
    ListAdapter<SideContentItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Adapter position of the season row drawn as selected, not a season index. It starts at 0, so
     * no season row is marked at first unless a season item sits at position 0. It is public, so
     * callers can set it before binding to choose the initially selected row.
     */
    var selectedPosition: Int = 0
    /**
     * Last season holder whose root saw a focus change. It is set from the listener installed in
     * onBindViewHolder, exposed through seasonViewHolder, and null until such a change happens.
     */
    private var currentSeasonViewHolder: SeasonSideContentViewHolder? = null

    override fun getItemViewType(position: Int): Int {
        // The ordinal doubles as the view type, so onCreateViewHolder can map it back with
        // values()[viewType]. Both ends read the same enum, and every entry needs its own branch
        // there.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatch goes by the holder's class, not by the item. Each branch casts
        // getItem(position) to the subclass paired with that holder, so an item whose type points
        // at another layout fails with a ClassCastException.
        when (holder) {
            is LabelSideContentViewHolder -> {
                with(getItem(position)) {
                    val programAsset = (this as SideContentItemLabel).programAsset
                    // Only Movie, Series and SportEvent assets have label builders, and any other
                    // asset throws before anything is bound. The Movie and SportEvent builders
                    // also receive a lambda that returns DateTimeUtils.gmtCalendar.
                    val params = when (programAsset) {
                        is Movie -> fromMovie(programAsset) { DateTimeUtils.gmtCalendar }
                        is Series -> fromSeries(programAsset)
                        is SportEvent -> fromSportEvent(programAsset) { DateTimeUtils.gmtCalendar }
                        else -> throw IllegalArgumentException("Incorrect programAsset argument: $programAsset")
                    }
                    holder.binding.contentDescriptionLabel.bindLabel(params)
                    holder.binding.brandedLogo.bindImage(programAsset.images.brandLogo)
                }
            }

            is TitleSideContentViewHolder -> {
                with(getItem(position)) {
                    // An image URL wins over the text title. Holders are recycled, so each branch
                    // sets the image view's visibility itself; otherwise a row bound earlier with
                    // the other variant would keep its old state.
                    if ((this as SideContentItemTitle).imgUrl != null) {
                        holder.binding.imageTitle.visibility = View.VISIBLE
                        holder.binding.textTitle.visibility = View.GONE
                        ImageRender.loadImage(
                            holder.itemView.context,
                            holder.binding.imageTitle,
                            this.imgUrl,
                        )
                    } else {
                        holder.binding.imageTitle.visibility = View.GONE
                        holder.binding.textTitle.setTextOrHide(this.title)
                    }
                }
            }

            is TextSideContentViewHolder -> {
                with(getItem(position)) {
                    holder.binding.primaryText.setText((this as SideContentItemTextPrimary).text)
                }
            }

            is FadeTextSideContentViewHolder -> {
                with(getItem(position)) {
                    holder.binding.secondaryText.setText((this as SideContentItemTextSecondary).text)
                }
            }

            is TextWithSubtitleSideContentViewHolder -> {
                with(getItem(position)) {
                    with((this as SideContentItemTextWithSubtitle)) {
                        holder.binding.title.setText(title)
                        holder.binding.text.setText(text)
                    }
                }
            }

            is MovieSeriesMetadataSideContentViewHolder -> {
                with(getItem(position)) {
                    with(this as SideContentItemMovieSeriesMetadata) {
                        // A null rating hides the rating view, while every other field is passed
                        // to setTextOrHide.
                        if (parentalRating != null) {
                            holder.binding.parentalRating.bindParentalRating(parentalRating)
                        } else {
                            holder.binding.parentalRating.hide()
                        }
                        holder.binding.year.setTextOrHide(year)
                        holder.binding.genres.setTextOrHide(genres)
                        holder.binding.country.setTextOrHide(country)
                        holder.binding.numberOfSeasons.setTextOrHide(numberOfSeasons)
                        holder.binding.duration.setTextOrHide(duration)
                    }
                }
            }

            is SportEventMetadataSideContentViewHolder -> {
                with(getItem(position)) {
                    with(this as SideContentItemSportEventMetadata) {
                        // Each sport field gets its text and its visibility together. A null or
                        // blank league, round or arena hides that view; for example, an arena of "
                        // " is set as text but hidden.
                        holder.binding.league.text = league
                        holder.binding.league.setVisible(!league.isNullOrBlank())

                        holder.binding.round.text = round
                        holder.binding.round.setVisible(!round.isNullOrBlank())

                        holder.binding.arena.text = arena
                        holder.binding.arena.setVisible(!arena.isNullOrBlank())

                        // The capitalized date is the one shown, but visibility is tested on the
                        // raw readableDateTime. When playableFrom is null, both the text and the
                        // check yield null, so the date view is hidden.
                        val date = playableFrom?.readableDateTime?.capitalize()
                        holder.binding.availableDate.text = date
                        holder.binding.availableDate.setVisible(!playableFrom?.readableDateTime.isNullOrBlank())
                    }
                }
            }

            is CommentatorsSideContentViewHolder -> {
                with(getItem(position)) {
                    with(this as SideContentItemCommentators) {
                        holder.binding.commentatorsText.text = commentators
                    }
                }
            }

            is ButtonSideContentViewHolder -> {
                with(getItem(position)) {
                    with(this as SideContentItemButton) {
                        holder.binding.apply {
                            text.text = this@with.text
                            icon.setImageResource(this@with.icon)
                            // The listener is reassigned on every bind, so a recycled row calls
                            // onClick of the item now bound rather than of the one it showed
                            // before.
                            root.setOnClickListener { this@with.onClick() }
                        }
                    }
                }
            }
            is ButtonPlaySideContentViewHolder -> {
                with(getItem(position)) {
                    with(this as SideContentItemPlayButton) {
                        holder.binding.apply {
                            text.text = this@with.text
                            icon.setImageResource(this@with.icon)
                            // The progress indicator shows only for progress above 0. For example,
                            // 0 hides it, while 35 shows it with its progress set to 35.
                            indicator.setVisible(this@with.progress > 0)
                            indicator.progress = this@with.progress
                            playButton.setOnClickListener { this@with.onClick() }
                            // The label's selected state follows the button's focus. Because this
                            // listener is replaced on each bind, it updates the text view of the
                            // holder it was bound with.
                            playButton.setOnFocusChangeListener { _, hasFocus ->
                                text.isSelected = hasFocus
                            }
                        }
                    }
                }
            }
            is SeasonSideContentViewHolder -> {
                with(getItem(position)) {
                    with(this as SideContentItemSeason) {
                        // The row whose adapter position equals selectedPosition is drawn
                        // selected, whatever its season.
                        val isSelected = selectedPosition == position
                        // On gaining focus at a new position, the previously selected row is
                        // re-bound first so it drops its selected state, then the new position is
                        // stored and the item loads its season. The order matters: notifying after
                        // the update would re-bind the new row instead of the old one.
                        val onFocusChange: (Boolean) -> Unit = { focus ->
                            if (focus && selectedPosition != position) {
                                // Example: with selectedPosition 3, row 5 gaining focus queues row
                                // 3 for re-binding, sets selectedPosition to 5 and calls the
                                // item's onFocused. Row 3 is later re-bound with isSelected false.
                                // Focus landing on the already selected row skips all three steps.
                                notifyItemChanged(selectedPosition)
                                selectedPosition = position
                                onFocused()
                            }
                            currentSeasonViewHolder = holder
                        }

                        holder.binding.apply {
                            seasonTitle.text = this@with.seasonTitle
                            noOfSeasonsText.text = this@with.noOfSeasonsText
                            // The holder is recorded on every focus change, gain or loss, and that
                            // holder is what seasonViewHolder later returns.
                            root.setOnFocusChangeListener { _, hasFocus -> onFocusChange(hasFocus) }
                            // The selected state is applied only at bind time, so a row shows a
                            // new selection state only after it is re-bound.
                            root.isSelected = isSelected
                        }
                    }
                }
            }
            is SeasonUpsellSideContentViewHolder -> {
                with(getItem(position)) {
                    with(this as SideContentItemSeasonUpsell) {
                        holder.binding.apply {
                            // Upsell rows read none of the item's fields; both texts are cleared
                            // instead.
                            seasonTitle.text = null
                            noOfSeasonsText.text = null
                        }
                    }
                }
            }

            is CdpLabelSideContentViewHolder -> {
                with(getItem(position)) {
                    with(this as SideContentItemCdpText) {
                        holder.binding.label.showTintedIconLabel(this.text)
                    }
                }
            }

            else -> throw IllegalStateException("Unsupported view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // values()[viewType] undoes getItemViewType, so a view type not produced there would be
        // out of range and throw. Each layout is inflated with attachToRoot set to false, because
        // RecyclerView adds the holder's view to the parent itself.
        return when (SideContentItemType.values()[viewType]) {
            LABEL -> LabelSideContentViewHolder(
                CellSideContentLabelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            LABEL_CDP -> CdpLabelSideContentViewHolder(
                CellSideContentLabelCdpBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TITLE -> TitleSideContentViewHolder(
                CellSideContentTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TEXT_PRIMARY -> TextSideContentViewHolder(
                CellSideContentTextPrimaryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // TEXT_SECONDARY rows are built as FadeTextSideContentViewHolder, the holder that the
            // bind step pairs with SideContentItemTextSecondary.
            TEXT_SECONDARY -> FadeTextSideContentViewHolder(
                CellSideContentTextSecondaryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TEXT_WITH_SUBTITLE -> TextWithSubtitleSideContentViewHolder(
                CellSideContentTextWithSubtitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            MOVIE_SERIES_METADATA -> MovieSeriesMetadataSideContentViewHolder(
                CellSideContentMovieSeriesMetadataBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            SPORT_EVENT_METADATA -> SportEventMetadataSideContentViewHolder(
                CellSideContentSportEventMetadataBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            COMMENTATORS -> CommentatorsSideContentViewHolder(
                CellSideContentCommentatorsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            BUTTON -> ButtonSideContentViewHolder(
                CellSideContentButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            BUTTON_PLAY -> ButtonPlaySideContentViewHolder(
                CellSideContentButtonPlayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            SEASON -> {
                SeasonSideContentViewHolder(
                    CellSideContentSeasonBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            SEASON_UPSELL -> SeasonUpsellSideContentViewHolder(
                CellSideContentSeasonUpsellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Public access to the stored season holder. Callers can read the last season row whose focus
     * changed, or overwrite it, for example with null.
     */
    var seasonViewHolder: SeasonSideContentViewHolder?
        get() = currentSeasonViewHolder
        set(value) {
            currentSeasonViewHolder = value
        }

    /**
     * Each holder below only carries its view binding. All binding logic lives in
     * onBindViewHolder, which tells rows apart by these classes.
     */
    class LabelSideContentViewHolder(val binding: CellSideContentLabelBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CdpLabelSideContentViewHolder(val binding: CellSideContentLabelCdpBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TitleSideContentViewHolder(val binding: CellSideContentTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TextSideContentViewHolder(val binding: CellSideContentTextPrimaryBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FadeTextSideContentViewHolder(val binding: CellSideContentTextSecondaryBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TextWithSubtitleSideContentViewHolder(val binding: CellSideContentTextWithSubtitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CommentatorsSideContentViewHolder(val binding: CellSideContentCommentatorsBinding) :
        RecyclerView.ViewHolder(binding.root)

    class MovieSeriesMetadataSideContentViewHolder(val binding: CellSideContentMovieSeriesMetadataBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SportEventMetadataSideContentViewHolder(val binding: CellSideContentSportEventMetadataBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ButtonSideContentViewHolder(val binding: CellSideContentButtonBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ButtonPlaySideContentViewHolder(val binding: CellSideContentButtonPlayBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SeasonSideContentViewHolder(val binding: CellSideContentSeasonBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SeasonUpsellSideContentViewHolder(val binding: CellSideContentSeasonUpsellBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        // Identity and contents both use equals, so DiffUtil calls areContentsTheSame only for
        // equal items, and it then always returns true. An edited item therefore counts as a
        // removal plus an insertion rather than an in-place change.
        val diffCallback = object : DiffUtil.ItemCallback<SideContentItem>() {
            override fun areItemsTheSame(
                oldItem: SideContentItem,
                newItem: SideContentItem,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: SideContentItem,
                newItem: SideContentItem,
            ): Boolean = oldItem == newItem
        }
    }
}
