/*
 * Lists the six directions a focus search can move in, with a companion that converts View.FOCUS_*
 * constants into them.
 */
package se.tv4.tv4play.ui.tv.navigation

import android.view.View

enum class FocusSearchDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT,
    FORWARD,
    BACKWARD;

    companion object {
        /**
         * Maps a View focus direction constant (View.FOCUS_*) to a FocusSearchDirection.
         */
        fun fromFocusSearchKeyCode(keyCode: Int): FocusSearchDirection =
            when (keyCode) {
                // Only these six constants map; any other int throws IllegalArgumentException with
                // the value in its message.
                View.FOCUS_UP -> UP
                View.FOCUS_DOWN -> DOWN
                View.FOCUS_LEFT -> LEFT
                View.FOCUS_RIGHT -> RIGHT
                View.FOCUS_FORWARD -> FORWARD
                View.FOCUS_BACKWARD -> BACKWARD
                else -> throw IllegalArgumentException("Unknown focus search event: $keyCode")
            }
    }
}
