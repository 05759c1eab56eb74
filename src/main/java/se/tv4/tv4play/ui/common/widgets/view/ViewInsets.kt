package se.tv4.tv4play.ui.common.widgets.view

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import se.tv4.tv4playtab.R

/**
 * Adds the system bar insets to the view's own padding, so a root view keeps its content clear of
 * the bars. Applying it again starts from the padding the view had the first time.
 */
fun View.applyRootInsets() {
    val initialPadding = getTag(R.id.root_insets_initial_padding) as? IntArray
        ?: intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom).also { setTag(R.id.root_insets_initial_padding, it) }
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(
            left = initialPadding[0] + bars.left,
            top = initialPadding[1] + bars.top,
            right = initialPadding[2] + bars.right,
            bottom = initialPadding[3] + bars.bottom,
        )
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
