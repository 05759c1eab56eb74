/*
 * Composable modifier extension that sets a fixed width of size dp; for example, size 320f gives
 * width(320.dp).
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun RowSizeModifier(
    size: Float
): @Composable Modifier.() -> Modifier = {
    width(size.dp)
}
