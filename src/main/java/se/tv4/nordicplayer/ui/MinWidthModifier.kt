/*
 * Returns a composable modifier extension that keeps an element at least the given width in dp
 * while sizing it to its widest intrinsic content.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun MinWidthModifier(width: Float): @Composable Modifier.() -> Modifier = {
    widthIn(min = width.dp)
        .width(IntrinsicSize.Max)
}
