/*
 * Names the control button that focus goes to: default, left or right.
 */
package se.tv4.nordicplayer.ui.tv

enum class ButtonsFocus {
    DEFAULT,
    LEFT_BUTTON,
    RIGHT_BUTTON,
}
