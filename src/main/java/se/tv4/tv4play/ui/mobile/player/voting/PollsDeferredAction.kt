package se.tv4.tv4play.ui.mobile.player.voting

import android.widget.ImageView
import se.tv4.tv4play.ui.common.widgets.view.takeFocus

/**
 * Kind 0 expects a PollsFragment and focuses its list; any other kind expects an ImageView to
 * redraw.
 */
class PollsDeferredAction<T : Any>(private val target: T, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as PollsFragment
                // The list's diff can land after the view is destroyed and the binding nulled;
                // then there is no list to focus.
                fragment.binding?.pollList?.takeFocus()
            }

            else -> {
                val imageView = target as ImageView
                imageView.invalidate()
            }
        }
    }
}
