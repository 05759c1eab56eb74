/*
 * Composable modifier extension that fills the whole available width; LanguageSelectorContent
 * applies it to the row when enabled is true.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val FillWidthInRowModifier: @Composable Modifier.() -> Modifier = {
    fillMaxWidth(1.0f)
}
