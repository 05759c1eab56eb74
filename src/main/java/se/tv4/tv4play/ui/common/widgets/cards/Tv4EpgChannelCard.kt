/*
 * A FrameLayout that inflates one of two card layouts, chosen once by cardStyle at construction,
 * and keeps that layout's title, logo and description views. Click, long-press and focus events on
 * the inflated root go to replaceable lambdas, set through the setOnCard methods, which start as
 * no-ops. bindStandard fills the description with up to three programme lines, and bindVirtual
 * fills it with the description and details. Both bind methods set the title, load the logo and
 * set selection on the root. Since the style cannot change later, each bind method writes into
 * whichever layout was inflated.
 */
package se.tv4.tv4play.ui.common.widgets.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.util.Calendar
import se.tv4.tv4play.domain.model.content.channel.EpgVodType
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.Tv4ChannelEpgItemBinding
import se.tv4.tv4playtab.databinding.VirtualChannelEpgItemBinding

/**
 * Channel card of the TV EPG panel. A standard card lists the channel's current and coming
 * programmes under its logo; a virtual card shows the logo with a description instead.
 */
class Tv4EpgChannelCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val cardStyle: EpgChannelCardType = EpgChannelCardType.STANDARD,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class EpgChannelCardType {
        STANDARD,
        VIRTUAL,
    }

    /**
     * These are set from whichever layout init inflates, so both layouts must provide these views.
     */
    private val titleView: TextView
    private val imageView: ImageView
    private val descriptionView: TextView

    val bindingRoot: View
    private val moreButton: View

    /**
     * Defaults do nothing, so events before a listener is set are ignored.
     */
    private var onCardClicked: () -> Unit = {}
    private var onCardLongPressed: () -> Unit = {}
    private var onCardFocusChange: (Boolean) -> Unit = {}

    /** The more button is shown while a callback is set (the phone's channel panel sets one). */
    var onCardMoreButtonClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // Visibility follows the callback, so setting it back to null hides the button again.
            moreButton.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    init {
        val inflater = LayoutInflater.from(context)
        if (cardStyle == EpgChannelCardType.VIRTUAL) {
            val binding = VirtualChannelEpgItemBinding.inflate(inflater, this, false)
            titleView = binding.titleView
            imageView = binding.imageView
            descriptionView = binding.channelDescription
            bindingRoot = binding.root
        } else {
            val binding = Tv4ChannelEpgItemBinding.inflate(inflater, this, false)
            titleView = binding.titleView
            imageView = binding.imageView
            descriptionView = binding.channelDescription
            bindingRoot = binding.root
        }
        // Made focusable so the root can take focus and report focus changes to onCardFocusChange.
        bindingRoot.isFocusable = true
        bindingRoot.setOnClickListener { onCardClicked() }
        bindingRoot.setOnLongClickListener {
            // Returning true consumes the long press.
            onCardLongPressed()
            true
        }
        bindingRoot.setOnFocusChangeListener { _, hasFocus -> onCardFocusChange(hasFocus) }
        // The !! makes init throw if the inflated layout has no more_button, so both layouts must
        // contain one.
        moreButton = bindingRoot.findViewById<View>(R.id.more_button)!!
        // The property is read at click time, so a callback set later is still used.
        moreButton.setOnClickListener { onCardMoreButtonClicked?.invoke() }
    }

    fun setOnCardClicked(listener: () -> Unit) {
        onCardClicked = listener
    }

    fun setOnCardLongPressed(listener: () -> Unit) {
        onCardLongPressed = listener
    }

    fun setOnCardFocusChange(listener: (Boolean) -> Unit) {
        onCardFocusChange = listener
    }

    /**
     * One line per programme, "HH:mm title"; a slot without a title is left out. The vod types are
     * taken for the card's look and do not change the text.
     */
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    fun bindStandard(
        channelTitle: String,
        logoUrl: String?,
        gridStyle: EpgChannelCardStyle,
        currentProgramTitle: String?,
        currentProgramStart: Calendar?,
        currentProgramEnd: Calendar?,
        currentProgramType: EpgVodType?,
        nextProgramTitle: String?,
        nextProgramStart: Calendar?,
        nextProgramType: EpgVodType?,
        nextNextProgramTitle: String?,
        nextNextProgramStart: Calendar?,
        nextNextProgramType: EpgVodType?,
        isSelected: Boolean,
    ) {
        titleView.text = channelTitle
        ImageRender.loadImage(context, imageView, logoUrl, true)
        // Example: current "News" starting 19:00, a null next title and next-next "Sport" with no
        // start give the lines "19:00 News" and "Sport".
        val lines = listOfNotNull(
            programLine(currentProgramTitle, currentProgramStart),
            programLine(nextProgramTitle, nextProgramStart),
            programLine(nextNextProgramTitle, nextNextProgramStart),
        )
        // With no lines the join is empty, and ifEmpty turns it into null before it is passed on.
        descriptionView.setTextOrHide(lines.joinToString("\n").ifEmpty { null })
        bindingRoot.isSelected = isSelected
    }

    @Suppress("UNUSED_PARAMETER")
    fun bindVirtual(
        channelTitle: String,
        logoUrl: String?,
        gridStyle: EpgChannelCardStyle,
        descriptionText: String,
        details: String?,
        isSelected: Boolean,
    ) {
        titleView.text = channelTitle
        ImageRender.loadImage(context, imageView, logoUrl, true)
        // descriptionText is non-null, so it is always the first line. details adds a second line
        // only when present.
        descriptionView.setTextOrHide(listOfNotNull(descriptionText, details).joinToString("\n"))
        bindingRoot.isSelected = isSelected
    }

    private fun programLine(title: String?, start: Calendar?): String? {
        if (title == null) return null
        // A missing start leaves the title alone.
        return start?.let { "${DateTimeUtils.timeOnly(it.time)} $title" } ?: title
    }
}
