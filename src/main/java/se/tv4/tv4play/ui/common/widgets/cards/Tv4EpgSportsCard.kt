package se.tv4.tv4play.ui.common.widgets.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import se.tv4.tv4play.services.image.trasforms.RoundedCornersTransformation
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.labels.TV4Label
import se.tv4.tv4play.ui.common.widgets.labels.TV4LabelParams
import se.tv4.tv4play.ui.common.widgets.labels.bindLabel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.Tv4EpgSportsCardBinding
import se.tv4.tv4playtab.databinding.Tv4EpgSportsCardCompactBinding

/**
 * Card showing an event at a sport
 *
 * @property attachToParent set to true if the layout should be attached to this View during
 * inflation
 * @property showCompact set to true to use the compact version of the epg metadata
 * @property cardSize the size of this card (use [Tv4EpgSportsCardSize.STANDARD] for default size)
 * @property onViewFocused will be executed when the card is focused
 */
class Tv4EpgSportsCard @JvmOverloads constructor(
    context: Context,
    val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val attachToParent: Boolean = true,
    val showCompact: Boolean = false,
    var cardSize: Tv4EpgSportsCardSize = Tv4EpgSportsCardSize.STANDARD,
    val onViewFocused: ((View) -> Unit) = {}
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    var onCardClicked: (() -> Unit)? = null

    // Inflate the ViewBinding matching the selected layout
    private val binding = if (showCompact) {
        // With attachToParent false the inflated views are not added to this card, and the caller
        // must add bindingRoot itself.
        Tv4EpgSportsCardCompactBinding.inflate(LayoutInflater.from(context), this, attachToParent)
    } else {
        Tv4EpgSportsCardBinding.inflate(LayoutInflater.from(context), this, attachToParent)
    }

    // Exposed so callers can reach the inflated root, which is not a child of this view when
    // attachToParent is false.
    val bindingRoot: View = binding.root

    // Resolved once on first use, since resources are only read after construction.
    private val liveIconSize by lazy {
        resources.getDimension(R.dimen.tv4_epg_sports_card_live_icon_size).toInt()
    }

    // A fresh drawable is fetched on each read, so every bind gets its own bounds and tint and
    // never shares mutated state with other views using the same resource.
    private val liveIcon: Drawable?
        get() = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_live)?.apply {
            // setCompoundDrawables draws with these bounds as set, so they must be given here or
            // the icon has zero size.
            setBounds(0, 0, liveIconSize, liveIconSize)
            setTint(ContextCompat.getColor(context, R.color.text_color_primary))
        }

    /**
     * Binds data to this view
     */
    fun bind(
        imageUrl: String?,
        sportText: String,
        timeText: String,
        titleText: String,
        isLive: Boolean,
        tagsText: String,
        labelParams: TV4LabelParams?
    ) {
        if (showCompact) {
            // The cast holds because the binding type was fixed by showCompact at construction and
            // showCompact never changes.
            val binding = binding as Tv4EpgSportsCardCompactBinding
            binding.apply {
                // Bind the [TV4Label]
                bindLabel(label, labelParams)

                // Update layout margins for the label attached state
                sportName.updateLayoutParams<MarginLayoutParams> {
                    // Read after bindLabel, so the margins follow the visibility that bindLabel
                    // just set.
                    if (label.isVisible) {
                        leftMargin = resources.getDimension(R.dimen.tv4_epg_sports_card_compact_sport_label)
                            .toInt()
                        topMargin = resources.getDimension(R.dimen.tv4_epg_sports_card_sport_text_margin)
                            .toInt()
                        rightMargin = 0
                        bottomMargin = 0
                    } else {
                        // All four margins are reset so a recycled card that showed a label before
                        // does not keep its offset.
                        leftMargin = 0
                        topMargin = 0
                        rightMargin = 0
                        bottomMargin = 0
                    }
                }

                // Bind the rest of the metadata
                sportName.text = sportText.uppercase()

                val liveIconToShow = if (isLive) liveIcon else null
                tv4EpgSportsCardGameTimeText.setCompoundDrawables(liveIconToShow, null, null, null)
                tv4EpgSportsCardGameTimeText.text = timeText

                tv4EpgSportsCardTitleText.text = titleText

                tv4EpgSportsCardTagsText.text = tagsText
            }

            // A null onCardClicked leaves any listener from an earlier bind in place; it is only
            // replaced, never cleared.
            onCardClicked?.let { onClick ->
                binding.root.setOnClickListener { onClick() }
            }

            // Set on every bind, replacing the previous listener; only gaining focus fires
            // onViewFocused.
            binding.root.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    onViewFocused(view)
                }
            }
        } else {
            // Same reasoning as the compact branch: the binding type was fixed at construction.
            val binding = binding as Tv4EpgSportsCardBinding
            // Clear image for previous bind
            binding.cardImage.setImageResource(0)

            // Set correct card size
            when (cardSize) {
                Tv4EpgSportsCardSize.STANDARD -> {
                    // Content width comes from a dimension resource; the height always wraps its
                    // content.
                    binding.tv4EpgSportsCardContent.layoutParams = LayoutParams(
                        resources.getDimensionPixelSize(R.dimen.tv4_epg_sports_card_width),
                        LayoutParams.WRAP_CONTENT
                    )
                }
                Tv4EpgSportsCardSize.STRETCH -> {
                    binding.tv4EpgSportsCardContent.layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                }
            }

            // Bind the image, first erase old one
            binding.cardImage.setImageDrawable(null)
            // A null url is passed through as is; the image view was already emptied above, so no
            // stale image stays.
            ImageRender.loadRoundedCorners(
                context = context,
                view = binding.cardImage,
                imageUrl = imageUrl,
                cornerRadiusRes = R.dimen.tv4_epg_sports_card_corner_radius,
                cornerType = RoundedCornersTransformation.CornerType.TOP
            )

            // Bind the [TV4Label]
            bindLabel(binding.label, labelParams)

            // Bind the rest of the metadata
            binding.sportName.text = sportText

            // A null drawable removes any live icon left by an earlier bind.
            val liveIconToShow = if (isLive) liveIcon else null
            binding.tv4EpgSportsCardGameTimeCenter.setCompoundDrawables(liveIconToShow, null, null, null)
            binding.tv4EpgSportsCardGameTimeCenter.text = timeText

            binding.tv4EpgSportsCardTitleText.text = titleText

            binding.tv4EpgSportsCardTagsText.text = tagsText

            onCardClicked?.let { onClick ->
                binding.root.setOnClickListener { onClick() }
            }

            binding.root.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    onViewFocused(view)
                }
            }
        }
    }

    // Binds the label from its params, or hides it when there are none.
    private fun bindLabel(label: TV4Label, labelParams: TV4LabelParams?) {
        if (labelParams != null) label.bindLabel(labelParams) else label.hide()
    }

    // STANDARD uses the fixed card width; STRETCH fills the parent's width. Only the non-compact
    // layout reads this.
    enum class Tv4EpgSportsCardSize {
        STANDARD,
        STRETCH
    }
}
