/*
 * Builds a focusable card with a rounded poster image, an optional label and an optional more
 * button. On construction it inflates its layout, lets XML attributes override the size and ratio
 * passed to the constructor, and then applies the ratio. The static bindCard later fills in the
 * content and puts the listener properties on the inflated root. Click listeners are read once
 * during bindCard, so they must be set before it runs, and bindCard applies the current ratio
 * again.
 */
package se.tv4.tv4play.ui.common.widgets.cards

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.common.widgets.labels.TV4LabelParams
import se.tv4.tv4play.ui.common.widgets.labels.bindLabel
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.Tv4BasicImageCardBinding

/**
 * A basic compact description for poster + label
 */
@StabilityInferred(parameters = 0)
class TV4BasicDescriptionCard @JvmOverloads constructor(context: Context, val attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, var cardSize: TV4BasicDescriptionCardSize = TV4BasicDescriptionCardSize.STANDARD, var imageRatio: TV4BasicDescriptionCardRatio = TV4BasicDescriptionCardRatio.REGULAR) : FrameLayout(context, attributeSet, defStyleAttr, DEFAULT_FLAGS) {
    /**
     * The ratio strings are ConstraintLayout dimensionRatio values, width to height, so HIGH gives
     * a tall poster and REGULAR a wide image.
     */
    enum class TV4BasicDescriptionCardRatio(val ratio: String) {
        HIGH("2:3"),
        REGULAR("16:9")
    }

    enum class TV4BasicDescriptionCardSize {
        STANDARD,
        STRETCH,
        LARGE
    }

    /**
     * Because attachToRoot is true, the inflated views become children of this card, and only this
     * class and its companion can reach them.
     */
    private val binding = Tv4BasicImageCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The card itself is the list item that takes focus and clicks; its merge layout cannot say so.
        isFocusable = true

        // The TypedArray has to be recycled, and the finally block does that even if reading an
        // attribute throws.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.attrIdsD, 0, 0).run {
            try {
                // attribute index 1: card size (0 standard, 1 stretch, 3 large)
                cardSize =
                    when (getInt(R.styleable.attrIdsD_cardSize, -1)) {
                        // An unset attribute reads as -1; that value, 2, or any other unlisted
                        // value maps to null, so the constructor's cardSize is kept.
                        0 -> TV4BasicDescriptionCardSize.STANDARD
                        1 -> TV4BasicDescriptionCardSize.STRETCH
                        3 -> TV4BasicDescriptionCardSize.LARGE
                        else -> null
                    } ?: cardSize

                // attribute index 0: image ratio (0 regular, 1 high)
                imageRatio =
                    when (getInt(R.styleable.attrIdsD_cardImageRatio, -1)) {
                        // Uses the same fallback: -1 or any unknown value keeps the constructor's
                        // imageRatio.
                        0 -> TV4BasicDescriptionCardRatio.REGULAR
                        1 -> TV4BasicDescriptionCardRatio.HIGH
                        else -> null
                    } ?: imageRatio
            } finally {
                recycle()
            }
        }

        // This runs after the attributes are parsed, so a ratio set in XML is the one that gets
        // applied.
        updateImageRatio()
    }

    /**
     * Chooses the focus scale animator: HIGH uses the TV animator on a TV and the tall one
     * elsewhere, while REGULAR uses the standard one. The dimensionRatio is only set when the
     * image has ConstraintLayout params.
     */
    private fun updateImageRatio() {
        binding.root.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, if (imageRatio == TV4BasicDescriptionCardRatio.HIGH) (if (context.isTv()) R.animator.view_focus_tv_scale_animator else R.animator.view_focus_scale_animator_tall) else (if (imageRatio == TV4BasicDescriptionCardRatio.HIGH) R.animator.view_focus_scale_animator_tall else R.animator.view_focus_scale_animator))

        (binding.basicCardImage.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = imageRatio.ratio
    }

    /**
     * The inflated root carries the clicks, focus listener and scale animator, so callers that
     * need that view use this instead of the card itself.
     */
    val bindingRoot: View = binding.root

    /**
     * The connected Listener for the Base Card View Component
     */
    var onCardClicked: (() -> Unit)? = null

    /**
     * The connected Listener for the Base Card View Component
     */
    var onCardLongClicked: ((View) -> Unit)? = null

    /**
     * The connected Listener for the Base Card View Component
     */
    var onCardMoreButtonClicked: ((View) -> (Unit))? = null

    /**
     * Focus listener for a connected Base Card View
     */
    var onCardFocusChange: (Boolean) -> Unit = {}

    companion object {
        /**
         * Passed as defStyleRes; zero means no default style resource is applied.
         */
        private const val DEFAULT_FLAGS = 0

        /**
         * Binds the poster image, label, more button and listeners to the card
         */
        fun bindCard(
            card: TV4BasicDescriptionCard,
            imageUrl: String?,
            enableMoreButton: Boolean = false,
            labelParams: TV4LabelParams?,
            showText: Boolean = true
        ) {
            // imageRatio is a var, so a value changed after construction takes effect here.
            card.updateImageRatio()

            card.binding.apply {
                if (imageUrl != null) {
                    ImageRender.loadRoundedCorners(
                        card.context,
                        basicCardImage,
                        imageUrl = imageUrl,
                        placeholder = ContextCompat.getDrawable(root.context, R.drawable.image_placeholder_monochrome),
                        cornerRadiusRes = R.dimen.base_card_image_round
                    )
                } else {
                    // Resource 0 clears the image, so a card that is bound again does not keep an
                    // earlier poster.
                    basicCardImage.setImageResource(0)
                }

                // The label is hidden when showText is false or labelParams is null.
                if (showText && labelParams != null) label.bindLabel(labelParams) else label.hide()

                if (enableMoreButton) {
                    moreButton.show()
                    // The click handler is attached only when a more-button callback is set, and
                    // it receives the button view.
                    card.onCardMoreButtonClicked?.let { onMoreButtonClick ->
                        moreButton.setOnClickListener { onMoreButtonClick(it) }
                    }
                } else {
                    moreButton.hide()
                }

                // Only STRETCH replaces the root's layout params, making it fill the parent's
                // width and wrap its height.
                if (card.cardSize == TV4BasicDescriptionCardSize.STRETCH) {
                    root.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                // The progress view is hidden on every bind.
                cardProgress.hide()

                root.apply {
                    // Click listeners go on the inflated root, not on the card view.
                    card.onCardClicked?.let { cardClicked -> setOnClickListener { cardClicked() } }
                    card.onCardLongClicked?.let { cardClicked ->
                        setOnLongClickListener {
                            cardClicked(it)
                            // Returning true consumes the long press, so no normal click follows
                            // it.
                            true
                        }
                    }
                    // onCardFocusChange is read at each focus event, so replacing it later takes
                    // effect without binding again.
                    setOnFocusChangeListener { _, hasFocus -> card.onCardFocusChange(hasFocus) }
                }
            }
        }

    }
}
