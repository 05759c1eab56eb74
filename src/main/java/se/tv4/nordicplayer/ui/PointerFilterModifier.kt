/*
 * Marks touchState true whenever any raw motion event reaches the modified element. Nothing here
 * resets it to false.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter

private class PointerFilterModifier(
  private val touchState: MutableState<Boolean>
) {
  @OptIn(ExperimentalComposeUiApi::class)
  @Composable
  operator fun invoke(modifier: Modifier) = modifier.pointerInteropFilter {
    touchState.value = true
    // Returning false leaves the event unconsumed, so other pointer handlers still receive it.
    false
  }
}
