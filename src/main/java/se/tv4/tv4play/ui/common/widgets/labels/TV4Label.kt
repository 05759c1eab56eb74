/*
 * Custom LinearLayout that inflates tv4_label and shows one of several label styles by restyling
 * views reached through binding: live, countdown, finished status, tinted icon, alert, image,
 * default no-upsell, and combined time plus special. The layout type, read from XML attributes in
 * init, selects the background drawables and corner shapes the show methods apply. Most show
 * methods set a background first, then colours and text, and finally make the label VISIBLE. A
 * live countdown runs on the nested LiveCountdownTimer, which writes the remaining time each
 * second and switches to the live label when it ends. The window attach, detach and focus
 * callbacks stop that timer or restart it from the kept start time.
 */
package se.tv4.tv4play.ui.common.widgets.labels

import android.content.Context
import android.graphics.Rect
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.shape.CornerFamily
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import se.tv4.tv4play.ui.common.util.applyTint
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.Tv4LabelBinding
import timber.log.Timber

class TV4Label @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Public so the nested timer can write the countdown text; assigned once in init after the
     * inflated view is added.
     */
    val binding: Tv4LabelBinding

    /**
     * At most one countdown runs per label: each start cancels the previous timer, and detach or
     * focus loss cancels and nulls it, which onAttachedToWindow checks before starting another.
     */
    private var countDownTimer: LiveCountdownTimer? = null

    /**
     * Start time of the countdown shown, kept so a countdown stopped on detach starts again on
     * attach; cleared when it finishes.
     */
    private var countdownStartTime: Calendar? = null

    /**
     * The FLOATING initializer is always replaced in init, where a missing labelLayoutType
     * attribute reads as 0 and gives CORNER; a later assignment only affects show calls made
     * afterwards.
     */
    var layoutType = TV4LabelLayoutType.FLOATING

    init {
        // Inflated with attachToRoot false and then added by hand, so binding is bound to the
        // inflated root rather than to this layout.
        val view = LayoutInflater.from(context).inflate(
            R.layout.tv4_label,
            this, false
        )
        addView(view)
        binding = Tv4LabelBinding.bind(view)

        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.TV4Label,
            0,
            0
        ).apply {
            // Mapping: 0 gives CORNER, 1 gives FLOATING_ALERT, and any other value gives FLOATING.
            // recycle sits in finally so the TypedArray is released even if reading throws.
            try {
                layoutType = when (getInt(R.styleable.TV4Label_labelLayoutType, 0)) {
                    0 -> TV4LabelLayoutType.CORNER
                    1 -> TV4LabelLayoutType.FLOATING_ALERT
                    else -> TV4LabelLayoutType.FLOATING
                }
            } finally {
                recycle()
            }
        }
    }

    private fun setBackgroundImage(@DrawableRes backgroundResId: Int) {
        // binding.f loses its background here; the background drawable goes on binding.i instead.
        binding.f.background = null
        val imageView = binding.i
        when (layoutType) {
            TV4LabelLayoutType.CORNER -> {
                // CORNER rounds only the bottom-right and top-left corners, each with its own
                // dimension; other corners keep what the current shape model has, since toBuilder
                // starts from it.
                val builder = imageView.shapeAppearanceModel.toBuilder()
                val secondCornerSize = resources.getDimension(R.dimen.tv4_container_corner_image_second_corner_size)
                /* Corner family 0 is the rounded one. */
                builder.setBottomRightCorner(CornerFamily.ROUNDED, secondCornerSize)
                val cornerSize = resources.getDimension(R.dimen.tv4_container_corner_image_corner_size)
                builder.setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)

                imageView.shapeAppearanceModel = builder.build()

                imageView.setBackgroundResource(backgroundResId)
            }
            TV4LabelLayoutType.FLOATING_ALERT -> {
                val builder = imageView.shapeAppearanceModel.toBuilder()
                // The floating types round all four corners, and the alert variant uses its own
                // corner size.
                builder.setAllCornerSizes(resources.getDimension(R.dimen.tv4_container_floating_image_alert_corner_size))
                imageView.shapeAppearanceModel = builder.build()

                imageView.setBackgroundResource(backgroundResId)
            }
            TV4LabelLayoutType.FLOATING -> {
                val builder = imageView.shapeAppearanceModel.toBuilder()
                builder.setAllCornerSizes(resources.getDimension(R.dimen.tv4_container_floating_image_corner_size))
                imageView.shapeAppearanceModel = builder.build()

                imageView.setBackgroundResource(backgroundResId)
            }
        }
    }

    private fun setCombinedSpecialImage(@DrawableRes backgroundResId: Int) {
        /* Shapes the special label's corners for the current layout type. */
        when (layoutType) {
            // Only left corners change: CORNER rounds the top-left, while the floating types round
            // top-left and bottom-left with one size; the right corners keep the existing shape.
            TV4LabelLayoutType.CORNER -> {
                val imageView = binding.c
                val builder = imageView.shapeAppearanceModel.toBuilder()
                val cornerSize = resources.getDimension(R.dimen.tv4_container_corner_image_corner_size)
                builder.setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
                imageView.shapeAppearanceModel = builder.build()
                binding.c.setBackgroundResource(backgroundResId)
            }
            TV4LabelLayoutType.FLOATING_ALERT -> {
                val imageView = binding.c
                val builder = imageView.shapeAppearanceModel.toBuilder()
                val cornerSize = resources.getDimension(R.dimen.tv4_container_floating_image_alert_corner_size)
                builder.setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
                val secondCornerSize = resources.getDimension(R.dimen.tv4_container_floating_image_alert_corner_size)
                builder.setBottomLeftCorner(CornerFamily.ROUNDED, secondCornerSize)
                imageView.shapeAppearanceModel = builder.build()
                binding.c.setBackgroundResource(backgroundResId)
            }
            TV4LabelLayoutType.FLOATING -> {
                val imageView = binding.c
                val builder = imageView.shapeAppearanceModel.toBuilder()
                val cornerSize = resources.getDimension(R.dimen.tv4_container_floating_image_corner_size)
                builder.setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
                val secondCornerSize = resources.getDimension(R.dimen.tv4_container_floating_image_corner_size)
                builder.setBottomLeftCorner(CornerFamily.ROUNDED, secondCornerSize)
                imageView.shapeAppearanceModel = builder.build()
                binding.c.setBackgroundResource(backgroundResId)
            }
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Sets binding.f's background to the plain drawable for layoutType, replacing any background,
     * tint or alert drawable left by an earlier show call.
     */
    fun applyLayoutBackground() {
        binding.f.background = ContextCompat.getDrawable(
            context,
            when (layoutType) {
                TV4LabelLayoutType.CORNER -> R.drawable.default_label_corner
                TV4LabelLayoutType.FLOATING -> R.drawable.default_label_floating
                TV4LabelLayoutType.FLOATING_ALERT -> R.drawable.default_label_floating_alert
            }
        )
    }

    fun applyTimeBackground() {
        binding.e.background = ContextCompat.getDrawable(
            context,
            when(layoutType) {
                // FLOATING_ALERT falls to the else branch; CORNER and FLOATING each get their own
                // drawable.
                TV4LabelLayoutType.CORNER -> R.drawable.bg_tv4_combined_label_radius_left
                TV4LabelLayoutType.FLOATING -> R.drawable.bg_tv4_combined_label_radius_left_floating
                else -> R.drawable.bg_tv4_combined_label_radius
            }
        )
    }

    /**
     * binding.b is shown and binding.h hidden, then binding.e gets the time text and binding.d the
     * special text.
     */
    fun showCombinedTimeLabel(timeLabel: String?, specialLabel: String?, relativeDateUtc: Calendar?) {
        val combinedDuration = binding.b.apply {
            visibility = VISIBLE
        }

        binding.h.visibility = GONE

        // Set before the tint below, so the tint acts on the drawable chosen for the current
        // layoutType.
        applyTimeBackground()

        binding.e.also { timeView ->
            timeView.background.applyTint(resources.getColor(R.color.colorTextWhite))
            timeView.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark95))
            // Text priority: a non-blank timeLabel wins, else relativeDateUtc formatted by
            // TV4LabelTextUtils, else an empty string. For example, timeLabel "" with
            // relativeDateUtc null gives "".
            timeView.setTextOrHide(timeLabel.takeIf { !it.isNullOrBlank() } ?: relativeDateUtc?.let { TV4LabelTextUtils.formatRelativeDate(context, it.time) } ?: "")
        }

        combinedDuration.apply {
            setCombinedSpecialImage(R.drawable.bg_tv4_combined_label_right)
            binding.d.also { specialView ->
                specialView.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
                specialView.setTextOrHide(specialLabel)
            }
        }

        visibility = VISIBLE
    }

    /**
     * Same steps as showCombinedTimeLabel, but the time part always shows the bullet and live
     * string on the pink tint.
     */
    fun showCombinedLiveLabel(specialLabel: String?) {
        val combinedDuration = binding.b.apply {
            visibility = VISIBLE
        }

        binding.h.visibility = GONE

        applyTimeBackground()

        binding.e.also { timeView ->
            timeView.background.applyTint(resources.getColor(R.color.colorButtonPinkDefault))
            timeView.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
            timeView.setTextOrHide("• ${context.getString(R.string.tv4_label_live)}")
        }

        combinedDuration.apply {
            setCombinedSpecialImage(R.drawable.bg_tv4_combined_label_right)
            binding.d.also { specialView ->
                specialView.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
                specialView.setTextOrHide(specialLabel)
            }
        }

        visibility = VISIBLE
    }

    /**
     * Besides text and icon, this changes padding, text size, all-caps and drawable padding on
     * binding.f. Later show calls reset only background, colours and text, so these changes
     * remain.
     */
    fun showTintedIconLabel(labelText: String) {
        applyLayoutBackground()
        /* A chunk of logic to get an image tinted in a programmatic way! */
        val sizePixels = context.resources.getDimensionPixelSize(R.dimen.label_default_icon_size)
        // If the icon cannot be loaded, drawable is null and the label shows with no icon.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_information_small_16dp)?.apply {
            setTint(ContextCompat.getColor(context, R.color.colorTextDark95))
            bounds = Rect(0, 0, sizePixels, sizePixels)
        }
        binding.f.apply {
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.tv4_label_floating_drawable_padding)
            background.applyTint(ContextCompat.getColor(context, R.color.colorTextWhite))
            isAllCaps = false
            val padding = resources.getDimensionPixelSize(R.dimen.tv4_label_floating_drawable_padding)
            setPadding(padding, resources.getDimensionPixelSize(R.dimen.tv4_label_floating_drawable_padding_top),
                padding, resources.getDimensionPixelSize(R.dimen.tv4_label_floating_drawable_padding_top))
            // COMPLEX_UNIT_PX because getDimension already returns pixels; an SP unit would scale
            // the size a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_default_6dp_heavy))
            setTextColor(ContextCompat.getColor(context, R.color.colorTextDark95))
            // The bounds set on the drawable above are kept, so the icon uses the label icon size.
            setCompoundDrawables(drawable, null, null, null)
            setTextOrHide(labelText)
        }
        visibility = VISIBLE
    }

    /**
     * Pink bullet-and-live label, also used as the end state of a countdown from
     * LiveCountdownTimer.onFinish.
     */
    fun showLive() {
        applyLayoutBackground()
        binding.f.also {  view ->
            view.background.applyTint(resources.getColor(R.color.colorButtonPinkDefault))
            view.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
            view.setTextOrHide("• ${context.getString(R.string.tv4_label_live)}")
        }
        visibility = VISIBLE
    }

    /**
     * Counts down from now to the start time, then switches to the live label.
     */
    fun showLiveCountdown(startTime: Calendar, now: Calendar) {
        applyLayoutBackground()
        // The background is not tinted here, so the plain layout drawable shows; the text itself
        // is written by the timer's ticks.
        binding.f.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark95))
        // Cancels an earlier countdown so two timers never write into the same label.
        countDownTimer?.cancel()
        countdownStartTime = startTime
        // Duration is startTime minus the now passed in, so a start 90000 ms ahead gives a 90000
        // ms timer. A start already past gives zero or less, and CountDownTimer.start then calls
        // onFinish at once, showing the live label.
        countDownTimer = LiveCountdownTimer(startTime.timeInMillis - now.timeInMillis, this).also { it.start() }
        visibility = VISIBLE
    }

    /**
     * Green finished-status label with white text.
     */
    fun showStatusLabel() {
        applyLayoutBackground()
        binding.f.also {  view ->
            view.background.applyTint(ContextCompat.getColor(context, R.color.colorGreenStatus))
            view.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
            view.setTextOrHide(resources.getString(R.string.tv4_label_finished))
        }
        visibility = VISIBLE
    }

    fun showImageLabel(labelText: String?) {
        // The background goes onto binding.i with corners shaped for layoutType, while binding.f's
        // own background is cleared.
        setBackgroundImage(R.drawable.bg_tv4_combined_label_right)
        binding.f.also { view ->
            view.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
            view.setTextOrHide(labelText)
        }
        visibility = VISIBLE
    }

    /**
     * Shows the no-upsell string on pink, with the subscriber icon at the label icon size.
     */
    fun showDefaultLabel() {
        val noUpsellText = context.resources.getString(R.string.label_no_upsell)
        applyLayoutBackground()
        binding.f.apply {
            background.applyTint(this@TV4Label.resources.getColor(R.color.colorButtonPinkDefault))

            setTextColor(ContextCompat.getColor(context,R.color.colorTextWhite))
            setTextOrHide(noUpsellText)
        }

        val sizePixels = context.resources.getDimensionPixelSize(R.dimen.label_default_icon_size)
        // Bounds must be set because setCompoundDrawables uses the drawable's bounds as they are.
        // If the drawable cannot be loaded, no icon is set and any earlier one stays.
        ContextCompat.getDrawable(context, R.drawable.ic_label_subscriber_small_16dp)?.apply {
            this.bounds = Rect(0, 0, sizePixels, sizePixels)
        }?.let { drawable ->
            binding.f.setCompoundDrawables(drawable, null, null, null)
        }

        visibility = VISIBLE
    }

    fun showAlertLabel(labelText: String) {
        // The layout background is set and then replaced on the next line by the alert drawable,
        // so the alert background is the same for every layoutType.
        applyLayoutBackground()
        binding.f.also {
            it.background = ContextCompat.getDrawable(context, R.drawable.bg_tv4_label_floating_alert)
            it.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
            it.setTextOrHide(labelText)
        }
        val sizePixels = context.resources.getDimensionPixelSize(R.dimen.label_default_icon_size)
        // Same bounds rule as showDefaultLabel: the icon is sized to label_default_icon_size
        // before it is set.
        context.resources.getDrawable(R.drawable.ic_error_message).also {
            it.bounds = Rect(0, 0, sizePixels, sizePixels)
            binding.f.setCompoundDrawables(it, null, null, null)
        }
        visibility = VISIBLE
    }

    /**
     * Only cancels the timer; countdownStartTime stays, so the countdown starts again on the next
     * attach, not when focus returns.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        Timber.d("onWindowFocusChanged: $hasWindowFocus")
        if (!hasWindowFocus) {
            /* Stop any running countdown when the window loses focus. */
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A countdown stopped on detach starts again, counted from the current time.
        val startTime = countdownStartTime
        if (countDownTimer == null && startTime != null) {
            // Counts from System.currentTimeMillis rather than the now given to showLiveCountdown.
            // A start 30000 ms ahead of the clock gives a 30000 ms timer, and a start already past
            // goes straight to the live label.
            countDownTimer = LiveCountdownTimer(startTime.timeInMillis - System.currentTimeMillis(), this).also { it.start() }
        }
    }

    override fun onDetachedFromWindow() {
        // Nulled after cancelling so the null check in onAttachedToWindow lets a new timer start
        // on reattach.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    /**
     * CountDownTimer ticking every 1000 ms that writes into its owner's binding.f; it keeps a
     * reference to the owner and is cancelled by the owner's detach and focus callbacks.
     */
    private class LiveCountdownTimer(
        millisInFuture: Long,
        private val owner: TV4Label
    ) : CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            /* Shows the remaining minutes and seconds, or only the seconds in the last minute. */
            owner.context?.apply {
                owner.binding.f.also { view ->
                    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    if (minutes == 0L) {
                        resources.getString(R.string.tv4_label_countdown_seconds, seconds).uppercase(Locale.ROOT)
                    } else {
                        resources.getString(R.string.tv4_label_countdown_minutes_seconds, minutes, seconds)
                    }.also {
                        view.setTextOrHide(it)
                    }
                }
            }
        }

        /**
         * Clears the start time first so a later attach starts no new countdown, then shows the
         * live label.
         */
        override fun onFinish() {
            owner.countdownStartTime = null
            owner.showLive()
        }
    }

    /**
     * In the labelLayoutType attribute, 0 means CORNER, 1 means FLOATING_ALERT and any other value
     * FLOATING; this mapping does not follow the ordinal order here.
     */
    enum class TV4LabelLayoutType {
        CORNER,
        FLOATING,
        FLOATING_ALERT
    }
}
