/*
 * Returns a composable modifier extension that chains fillMaxHeight with heightIn, using the given
 * size in dp as the max.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun ColumnMaxHeightModifier(
    size: Float
): @Composable Modifier.() -> Modifier = {
    fillMaxHeight().heightIn(max = size.dp)
}
