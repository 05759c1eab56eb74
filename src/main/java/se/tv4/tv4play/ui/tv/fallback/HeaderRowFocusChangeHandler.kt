/*
 * Focus handler for a header row. When the row gains focus, it scrolls the list to index 1 in a
 * coroutine. On every focus change, it sets the shared colour state to the focused or unfocused
 * colour resource.
 */
package se.tv4.tv4play.ui.tv.fallback

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.tv.foundation.lazy.list.TvLazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.tv4.tv4playtab.R

class HeaderRowFocusChangeHandler(
  private val coroutineScope: CoroutineScope,
  private val activity: TvFallbackActivity,
  private val listState: TvLazyListState,
  private val color: MutableState<Color>,
): (FocusState) -> Unit {
  override fun invoke(
    focusState: FocusState
  ) {
    if (focusState.isFocused) {
      // scrollToItem suspends, so it runs in a launched coroutine instead of directly in the focus
      // callback.
      coroutineScope.launch {
        listState.scrollToItem(1, 0)
      }
    }

    // Focused and unfocused header colours
    color.value =
      Color(
        if (focusState.isFocused) {
          activity.getColor(R.color.tv_fallback_header_focused)
        } else {
          activity.getColor(R.color.tv_fallback_header_unfocused)
        }
      )
  }
}
