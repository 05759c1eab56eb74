/*
 * Pairs a raw key code with its Compose key event type.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.ui.input.key.KeyEventType

internal data class CustomKeyEvent(val keyCode: Int, val type: KeyEventType)
