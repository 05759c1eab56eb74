/*
 * Inflates a channel card layout and fills it with a logo, an airing label, an optional progress
 * bar and a style-dependent background. The constructor only inflates. Click and focus listeners
 * are attached in bindChannel, so the card reacts to neither until it has been bound once. Callers
 * set the two callback properties, which are read when each event fires.
 */
package se.tv4.tv4play.ui.common.widgets.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import java.util.Calendar
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.Tv4BasicChannelCardBinding

class Tv4BasicChannelCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    attachToRoot: Boolean = true,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: Tv4BasicChannelCardBinding
    val bindingRoot: View

    val attributeSet: AttributeSet?

    var onCardClicked: (() -> Unit)? = null
    /**
     * The no-op default lets the focus listener call it without a null check, unlike the nullable
     * click callback.
     */
    var onCardFocusChange: (hasFocus: Boolean) -> Unit = {}

    init {
        this.attributeSet = attrs

        // Inflating with attachToRoot false means the view is added only when the flag is set.
        // Otherwise it stays detached and the caller can place bindingRoot elsewhere.
        val view = LayoutInflater.from(context).inflate(R.layout.tv4_basic_channel_card, this, false)
        if (attachToRoot) addView(view)
        binding = Tv4BasicChannelCardBinding.bind(view)
        bindingRoot = binding.root
    }

    private fun setupClickListeners(binding: Tv4BasicChannelCardBinding) {
        // The lambda reads onCardClicked when the click happens, so a callback assigned after
        // binding still takes effect.
        binding.root.setOnClickListener { onCardClicked?.invoke() }
        binding.root.setOnFocusChangeListener { _, hasFocus -> onCardFocusChange.invoke(hasFocus) }
    }

    fun bindChannel(
        imageUrl: String?,
        backgroundStyle: ChannelCardBackgroundStyle,
        airingLabel: String?,
        startDateTime: Calendar?,
        endDateTime: Calendar?,
    ) {
        ImageRender.loadImage(context, binding.channelLogo, imageUrl, true)

        binding.currentPlaying.setTextOrHide(airingLabel)

        // Progress is only shown when both start and end times are known
        val progressIndicator = binding.programProgressIndicator
        if (startDateTime != null && endDateTime != null) {
            val progressPercent = DateTimeUtils.progressPercent(startDateTime, endDateTime)
            progressIndicator.setProgress(progressPercent)
            progressIndicator.show()
        } else {
            progressIndicator.hide()
        }

        val res = when (backgroundStyle) {
            ChannelCardBackgroundStyle.DARK -> R.drawable.tv4_live_channel_card_background_transparent_black
            ChannelCardBackgroundStyle.LIGHT -> R.drawable.tv4_live_channel_card_background_trasnparent_white
        }

        binding.root.setBackgroundResource(res)

        // Each bind sets the listeners again, replacing the ones from the previous bind.
        setupClickListeners(binding)
    }
}
