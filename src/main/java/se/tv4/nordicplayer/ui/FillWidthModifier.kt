/*
 * Composable modifier extension that fills all available width (fraction 1f);
 * LanguageSelectorContent applies it to the padded column when enabled is true.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val FillWidthModifier: @Composable Modifier.() -> Modifier = {
    fillMaxWidth(
        fraction = 1f,
    )
}
