/*
 * Pairs a fallback background color int with a force flag.
 */
package se.tv4.tv4play.ui.common.page.models

import androidx.annotation.ColorInt

data class ContentPageBackgroundFallback(
    @ColorInt val color: Int,
    val force: Boolean,
)
