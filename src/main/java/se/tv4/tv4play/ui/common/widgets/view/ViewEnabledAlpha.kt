package se.tv4.tv4play.ui.common.widgets.view

import android.view.View

/**
 * Dims a disabled view to half opacity and shows an enabled one fully, so its state can be seen.
 */
fun View.setEnabledAlpha() {
    alpha = if (isEnabled) 1.0f else 0.5f
}
