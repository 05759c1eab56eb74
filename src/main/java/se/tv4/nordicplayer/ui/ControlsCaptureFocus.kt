/*
 * Pairs an integer index with a ControlsFocus value in one data class.
 */
package se.tv4.nordicplayer.ui

data class ControlsCaptureFocus(val index: Int, val controlsFocus: ControlsFocus)
