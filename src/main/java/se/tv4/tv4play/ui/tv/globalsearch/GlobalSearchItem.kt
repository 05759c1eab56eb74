/*
 * Holds one suggestion row; the cursor turns a null date or duration into an empty string.
 */
package se.tv4.tv4play.ui.tv.globalsearch

import java.util.Calendar

data class GlobalSearchItem(
    val link: String,
    val title: String,
    val image: String,
    val isLiveNow: Boolean,
    val publishDate: Calendar?,
    val duration: Long?,
)
