/*
 * Gives a modifier a weight of 1 with fill enabled, using RowScopeInstance so that this can be
 * done outside a RowScope lambda.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TrackSizeWeightModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        with(RowScopeInstance) { modifier.weight(1.0f, true) }
}
