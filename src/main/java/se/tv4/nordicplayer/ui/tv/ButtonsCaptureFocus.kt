/*
 * Pairs a focus-capture index with the control button that should receive focus.
 */
package se.tv4.nordicplayer.ui.tv

data class ButtonsCaptureFocus(val index: Int, val buttonsFocus: ButtonsFocus)
