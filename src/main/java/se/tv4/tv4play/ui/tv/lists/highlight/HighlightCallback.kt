/*
 * Kind 0 calls the TV4HighlightListItem's onClick if set; any other kind treats data as
 * SnackbarData and calls its c().
 */
package se.tv4.tv4play.ui.tv.lists.highlight

import androidx.compose.material3.SnackbarData

import se.tv4.tv4play.ui.tv.lists.highlight.model.TV4HighlightListItem

class HighlightCallback(
    val data: Any,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (data as TV4HighlightListItem).onClick?.invoke()
            else -> (data as SnackbarData).c()
        }
    }
}
