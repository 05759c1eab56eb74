/*
 * Returns the given modifier passed through SizeKt.y, for use inside composition.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TrackSizeFillModifier {
    @Composable
    operator fun invoke(
        modifier: Modifier,
    ): Modifier = SizeKt.y(modifier)
}
