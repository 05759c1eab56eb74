/*
 * Holds text either as a string resource id or as a literal string.
 */
package se.tv4.tv4play.ui.common.util

import androidx.annotation.StringRes

sealed class TextSource {
    data class Resource(@StringRes val stringRes: Int) : TextSource()
    data class Text(val string: String) : TextSource()
}
