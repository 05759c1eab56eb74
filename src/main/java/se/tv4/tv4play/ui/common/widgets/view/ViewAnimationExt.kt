package se.tv4.tv4play.ui.common.widgets.view

import android.view.View

private const val DEFAULT_FADE_DURATION_MS = 300L

/**
 * Hides the view only when it is not already gone, so a repeated call does not touch the layout.
 */
fun View.safeGone() {
    if (visibility != View.GONE) hide()
}

/**
 * Fades the view out over durationMs and then takes it out of the layout.
 */
fun View.hideAnimated(durationMs: Long) {
    animate().cancel()
    animate().alpha(0f).setDuration(durationMs).withEndAction {
        hide()
        alpha = 1f
    }.start()
}

/**
 * Asks for focus only when the view can take it: attached, shown and focusable.
 */
fun View.requestFocusSafely(): Boolean =
    isAttachedToWindow && visibility == View.VISIBLE && isFocusable && requestFocus()

/**
 * Shows the view and fades it in from transparent.
 */
fun View.fadeIn(durationMs: Long = DEFAULT_FADE_DURATION_MS) {
    animate().cancel()
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(durationMs).start()
}

/**
 * Fades the view to transparent; it keeps its place in the layout.
 */
fun View.fadeOut(durationMs: Long = DEFAULT_FADE_DURATION_MS) {
    animate().cancel()
    animate().alpha(0f).setDuration(durationMs).start()
}

/**
 * Moves focus to the view so it is drawn in its focused state.
 */
fun View.highlight() {
    requestFocus()
}
