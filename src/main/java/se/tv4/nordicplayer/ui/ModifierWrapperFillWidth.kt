/*
 * Applies exactly one of two width rules to a passed-in modifier chain: FillWidthModifier when
 * fillWidth is true, otherwise MinWidthModifier built from minWidth.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.tv4.nordicplayer.util.applyIf

internal class ModifierWrapper(
    private val fillWidth: Boolean,
    private val minWidth: Float
) {
    @Composable
    operator fun invoke(
        modifiers: Modifier
    ): Modifier {
        return modifiers
            .applyIf(fillWidth, FillWidthModifier)
            .applyIf(!fillWidth, MinWidthModifier(minWidth))
    }
}
