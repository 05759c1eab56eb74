/*
 * A compound view for voice search that inflates a layout holding a mic icon and a Lottie
 * animation into itself and exposes both. Gaining focus on the container highlights the icon.
 * Click and key listeners set on the container are passed to the icon, so the icon, not the
 * container, receives those events.
 */
package se.tv4.tv4play.ui.tv.search

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.JvmOverloads
import se.tv4.tv4play.ui.common.widgets.view.highlight
import se.tv4.tv4playtab.R

class VoiceSearchItem @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val icon: ImageView
    val animation: LottieAnimationView

    init {
        // With attachToRoot true, the inflated children are added to this layout and the return
        // value is this layout, so findViewById searches those children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_voice_search_item, this, true)
        icon = view.findViewById<ImageView>(R.id.mic_icon)!!
        animation = view.findViewById<LottieAnimationView>(R.id.mic_listening_animation)!!
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        // Only gaining focus calls highlight; losing focus has no branch here.
        if (gainFocus) {
            icon.highlight()
        }
    }

    /**
     * Callers that set a click listener on VoiceSearchItem attach it to the icon; the container
     * itself keeps none.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        icon.setOnClickListener(l)
    }

    /**
     * Key listeners go to the icon in the same way, so key events are handled only while the icon
     * holds focus.
     */
    override fun setOnKeyListener(l: OnKeyListener?) {
        icon.setOnKeyListener(l)
    }
}
