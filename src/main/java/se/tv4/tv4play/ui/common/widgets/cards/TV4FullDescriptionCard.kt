/*
 * A card view that inflates one of two layouts, regular or large, from the size given to the
 * constructor, and fills it from plain arguments through bindCard. bindCard sets the container
 * width from cardSize and loads the main image and the branded logo. It also shows or hides the
 * title, details, label, progress, more button and mask, and attaches click, long-click and focus
 * listeners. Click and more-button callbacks are read once, inside bindCard, while the focus
 * callback is read on every focus change. currentImageUrl carries state between binds so that
 * loadCardImage can skip reloading the same URL.
 */
package se.tv4.tv4play.ui.common.widgets.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.common.widgets.labels.TV4LabelParams
import se.tv4.tv4play.ui.common.widgets.labels.bindLabel
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.Tv4FullDescriptionLargeCardBinding
import se.tv4.tv4playtab.databinding.Tv4FullDescriptionRegularCardBinding

/**
 * addToParent is passed to the binding's inflate as attachToParent, so false leaves the inflated
 * layout unattached to this FrameLayout. defStyle and defStyleRes go only to FrameLayout, while
 * init reads attributes with DEFAULT_FLAGS.
 */
class TV4FullDescriptionCard @JvmOverloads constructor(
    context: Context,
    val attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    addToParent: Boolean = true,
    cardSize: TV4FullDescriptionCardSize = TV4FullDescriptionCardSize.STANDARD,
) : FrameLayout(context, attributeSet, defStyle, defStyleRes) {

    /**
     * Mutable after construction: bindCard and getCornerRadius read it on each call, but the
     * inflated layout never changes. For example, setting LARGE on a card built as STANDARD keeps
     * the regular layout, and bindCard's else branch then gives it the standard width.
     */
    var cardSize = cardSize

    /**
     * Property initializers and init blocks run in declaration order, so this inflation happens
     * before the XML cardSize attribute is read.
     */
    private val binding: ViewBinding = when (cardSize) {
        TV4FullDescriptionCardSize.STANDARD, TV4FullDescriptionCardSize.SMALL,
        TV4FullDescriptionCardSize.STRETCH,
        -> Tv4FullDescriptionRegularCardBinding.inflate(LayoutInflater.from(context), this, addToParent)
        TV4FullDescriptionCardSize.LARGE -> Tv4FullDescriptionLargeCardBinding.inflate(LayoutInflater.from(context), this, addToParent)
    }
    /**
     * Gives callers the inflated root without showing which binding type was chosen.
     */
    val bindingRoot: View
        get() = binding.root

    /**
     * Receives the new focus state. bindCard's focus listener looks this property up on each
     * event, so reassigning it takes effect without rebinding.
     */
    var onCardFocusChange: (Boolean) -> Unit = {}

    /**
     * Last URL passed to loadCardImage, null at start. The card holds one value, whichever
     * ImageView was passed.
     */
    var currentImageUrl: String? = null

    /**
     * Returns a dimension resource id, not pixels. Only a LARGE card on a non-TV device gets the
     * 16 radius; TV devices and every other size get 8.
     */
    @DimenRes
    private fun getCornerRadius(): Int {
        return when {
            !context.isTv() && cardSize == TV4FullDescriptionCardSize.LARGE -> {
                R.dimen.item_corner_radius_16
            }
            else -> R.dimen.item_corner_radius_8
        }
    }

    /**
     * Has no same-URL check, unlike loadCardImage, so every bind reloads the logo. A null URL
     * cancels any pending load into the view and clears it with resource 0.
     */
    fun loadBrandedLogo(imageView: ImageView, imageUrl: String?) {
        imageUrl?.let { ImageRender.loadImage(context, imageView, it, true) } ?: run {
            ImageRender.imageLoader.cancelImageLoad(imageView, context)
            imageView.setImageResource(0)
        }
    }

    fun loadCardImage(imageView: ImageView, imageUrl: String?) {
        // Skips work when the URL matches the last one, so rebinding the same item does not
        // restart the load. Because currentImageUrl starts null, a first call with null also
        // returns here.
        if (imageUrl == currentImageUrl) {
            return
        }
        // Recorded before the load starts, so a later call with the same URL is skipped even if
        // this load has not finished.
        currentImageUrl = imageUrl
        imageUrl?.let {
            // The corner radius comes from cardSize at call time, and the gradient overlay
            // drawable is passed along with it.
            ImageRender.loadRoundedCorners(context, imageView, imageUrl, ContextCompat.getDrawable(context, R.drawable.bg_card_gradient_overlay), getCornerRadius())
        } ?: run {
            ImageRender.imageLoader.cancelImageLoad(imageView, context)
            imageView.setImageResource(0)
        }
    }

    /**
     * bindCard reads this at bind time, so it must be assigned before binding. When it is null,
     * bindCard sets no click listener, and a listener from an earlier bind stays in place.
     */
    var onCardClicked: (() -> Unit)? = null

    var onCardLongClicked: ((View) -> Unit)? = null

    /**
     * Read and captured by bindCard when showMoreButton is true; assigning it afterwards needs
     * another bind.
     */
    var onCardMoreButtonClicked: ((View) -> Unit)? = null

    /**
     * The order matches the cardSize XML integers read in init, 0 through 3.
     */
    enum class TV4FullDescriptionCardSize {
        STANDARD,
        STRETCH,
        SMALL,
        LARGE,
    }

    init {
        // Only updates cardSize; the layout inflated above keeps the constructor's size.
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.TV4FullDescriptionCard,
            DEFAULT_FLAGS,
            DEFAULT_FLAGS,
        ).run {
            try {
                // -1 is the fallback when the attribute is absent. That value, and any value
                // outside 0 to 3, leaves cardSize as the constructor set it.
                when (getInt(R.styleable.TV4FullDescriptionCard_cardSize, -1)) {
                    0 -> {
                        this@TV4FullDescriptionCard.cardSize = TV4FullDescriptionCardSize.STANDARD
                    }
                    1 -> {
                        this@TV4FullDescriptionCard.cardSize = TV4FullDescriptionCardSize.STRETCH
                    }
                    2 -> {
                        this@TV4FullDescriptionCard.cardSize = TV4FullDescriptionCardSize.SMALL
                    }
                    3 -> {
                        this@TV4FullDescriptionCard.cardSize = TV4FullDescriptionCardSize.LARGE
                    }
                }
            } finally {
                // Recycling in finally returns the TypedArray even if reading throws.
                recycle()
            }
        }
    }

    /**
     * Fills whichever layout was inflated; the two branches read different subsets of the
     * arguments. Each call rewrites widths, texts, visibilities and listeners again, so a reused
     * card can be rebound with new data.
     */
    fun bindCard(
        imageUrl: String?,
        showTitle: Boolean = true,
        title: String = "",
        isNews: Boolean = false,
        showDetails: Boolean,
        cardDetailsText: String = "",
        showLabel: Boolean = false,
        labelParams: TV4LabelParams? = null,
        showMoreButton: Boolean = false,
        progress: Int? = null,
        showPlayingWaterMark: Boolean = false,
        programTitle: String = "",
        cardDetailsTitle: String? = null,
        brandedLogoUrl: String? = null,
        isEnabled: Boolean = true,
        hideDisabledMask: Boolean = false,
    ) {
        // Copying into a local val allows the smart cast to each binding type.
        when (val binding = this.binding) {
            is Tv4FullDescriptionRegularCardBinding -> {
                when (cardSize) {
                    TV4FullDescriptionCardSize.SMALL -> {
                        // SMALL uses the small width and STRETCH fills the parent. STANDARD, and
                        // LARGE on this layout, take the standard width.
                        binding.container.layoutParams = FrameLayout.LayoutParams(
                            resources.getDimensionPixelSize(R.dimen.card_size_width_small),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    }
                    TV4FullDescriptionCardSize.STRETCH -> {
                        binding.container.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    }
                    else -> {
                        binding.container.layoutParams = FrameLayout.LayoutParams(
                            resources.getDimensionPixelSize(R.dimen.card_size_width_standard),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    }
                }
                loadCardImage(binding.cardImage, imageUrl)
                binding.playingWaterMark.setVisible(isSelected)

                binding.cardTitle.also {
                    // The title needs both the flag and non-empty text, and the image gradient is
                    // shown or hidden together with it.
                    if (showTitle && title.isNotEmpty()) {
                        it.setTextOrHide(title)
                        binding.cardImageGradient.show()
                    } else {
                        it.hide()
                        binding.cardImageGradient.hide()
                    }
                }

                binding.cardDetailsTitle.apply {
                    if (showDetails && cardDetailsTitle != null && cardDetailsTitle.isNotBlank()) {
                        setTextOrHide(cardDetailsTitle)
                        // On disabled cards, the details title is dimmed to half opacity.
                        alpha = if (isEnabled) 1F else 0.5F
                    } else {
                        hide()
                    }
                }

                binding.cardDetails.apply {
                    when {
                        showDetails && cardDetailsText.isNotBlank() -> {
                            setTextOrHide(cardDetailsText)
                        }
                        else -> hide()
                    }
                }

                // Without the title gradient, the first visible details line gets a top margin.
                if (binding.cardImageGradient.visibility != View.VISIBLE) {
                    // Example: with the title hidden, no details title and non-blank details text,
                    // cardDetails is the first visible view and gets the spacing_3 top margin. Its
                    // left, right and bottom margins keep their current values.
                    val topView = sequenceOf(binding.cardDetailsTitle, binding.cardDetails).firstOrNull { it.visibility == View.VISIBLE }
                    topView?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        setMargins(leftMargin, resources.getDimensionPixelSize(R.dimen.spacing_3), rightMargin, bottomMargin)
                    }
                }

                when {
                    // isNews takes precedence over showLabel. If labelParams is non-null and both
                    // flags are false, no branch matches and both labels keep their previous
                    // visibility.
                    labelParams != null && isNews -> {
                        binding.newsLabel.bindLabel(labelParams)
                        binding.label.hide()
                    }
                    labelParams != null && showLabel -> {
                        binding.newsLabel.hide()
                        binding.label.bindLabel(labelParams)
                    }
                    labelParams == null -> {
                        binding.label.hide()
                        binding.newsLabel.hide()
                    }
                }

                binding.moreButton.run {
                    if (showMoreButton) {
                        this.show()
                        // The current callback is captured into the listener now; a null callback
                        // sets no listener.
                        onCardMoreButtonClicked?.let { onCardMoreButtonClicked ->
                            this.setOnClickListener { onCardMoreButtonClicked(it) }
                        }
                    } else {
                        this.hide()
                    }
                }

                binding.cardProgress.run {
                    // Zero, negative and null progress all hide the bar.
                    if (progress != null && progress > 0) {
                        this.progress = progress
                        this.show()
                    } else {
                        hide()
                    }
                }

                binding.container.run {
                    when {
                        // Enabled cards get the stored click and long-click callbacks. Disabled
                        // cards get a no-op click and a long-click that returns true, so presses
                        // do nothing. Focus changes are reported in both cases.
                        isEnabled -> {
                            onCardClicked?.let { onClick ->
                                setOnClickListener { onClick() }
                            }
                            onCardLongClicked?.let { onLongClick ->
                                setOnLongClickListener { view ->
                                    onLongClick(view)
                                    // Returning true marks the long press as consumed.
                                    true
                                }
                            }
                            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onCardFocusChange(hasFocus) }
                        }
                        else -> {
                            setOnClickListener { }
                            setOnLongClickListener { true }
                            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onCardFocusChange(hasFocus) }
                        }
                    }
                }

                binding.disabledCardMask.run {
                    // The mask shows for disabled cards unless hideDisabledMask is set; enabled
                    // cards never show it.
                    if (isEnabled || hideDisabledMask) {
                        hide()
                    } else {
                        show()
                    }
                }

                // This argument sets the watermark visibility that the regular card keeps once
                // bindCard returns.
                binding.playingWaterMark.setVisible(showPlayingWaterMark)

                loadBrandedLogo(binding.brandedLogo, brandedLogoUrl)
            }

            is Tv4FullDescriptionLargeCardBinding -> {
                // The same width rules apply, except that STANDARD and LARGE use the large width.
                when (cardSize) {
                    TV4FullDescriptionCardSize.SMALL -> {
                        binding.container.layoutParams = FrameLayout.LayoutParams(
                            resources.getDimensionPixelSize(R.dimen.card_size_width_small),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    }
                    TV4FullDescriptionCardSize.STRETCH -> {
                        binding.container.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    }
                    else -> {
                        binding.container.layoutParams = FrameLayout.LayoutParams(
                            resources.getDimensionPixelSize(R.dimen.card_size_width_large),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    }
                }
                loadCardImage(binding.cardImage, imageUrl)
                // In the large layout, the watermark follows the view's own selected state.
                binding.playingWaterMark.setVisible(isSelected)

                binding.cardTitle.also {
                    // Unlike the regular layout, only showTitle is checked here; empty text is
                    // left to setTextOrHide.
                    if (showTitle) {
                        it.setTextOrHide(title)
                    } else {
                        it.hide()
                    }
                }

                binding.cardDetails.also {
                    if (showDetails) {
                        it.setTextOrHide(cardDetailsText)
                    } else {
                        it.hide()
                    }
                }

                binding.label.run {
                    when {
                        // Needs both showLabel and params. The label is made visible explicitly
                        // after binding and background setup.
                        showLabel && labelParams != null -> {
                            bindLabel(labelParams)
                            applyLayoutBackground()
                            if (programTitle.isNotEmpty()) {
                                // this.binding is the label view's own binding, not the card's. An
                                // empty programTitle leaves whatever text it already had.
                                this.binding.programTitle.setTextOrHide(programTitle)
                            }
                            visibility = View.VISIBLE
                        }
                        else -> hide()
                    }
                }

                binding.moreButton.run {
                    if (showMoreButton) {
                        this.show()
                        onCardMoreButtonClicked?.let { onCardMoreButtonClicked ->
                            this.setOnClickListener { onCardMoreButtonClicked(it) }
                        }
                    } else {
                        this.hide()
                    }
                }

                binding.cardProgress.run {
                    if (progress != null && progress > 0) {
                        this.progress = progress
                        this.show()
                    } else {
                        hide()
                    }
                }

                // The large layout attaches its listeners without checking isEnabled and has no
                // disabled mask.
                onCardClicked?.let { cardClick -> binding.container.setOnClickListener { cardClick() } }
                onCardLongClicked?.let { onLongClick ->
                    binding.container.setOnLongClickListener { view ->
                        onLongClick(view)
                        true
                    }
                }
                // The focus callback property is read each time focus changes, as in the regular
                // layout.
                binding.container.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onCardFocusChange(hasFocus) }

                loadBrandedLogo(binding.brandedLogo, brandedLogoUrl)
            }
        }
    }

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, so no default style is looked up. Values
         * come only from the attribute set and the theme.
         */
        private const val DEFAULT_FLAGS = 0
    }
}
