/*
 * Derives button colours for a track size button from three fixed flags and two per-call states.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class TrackSizeButtonColors(
    private val containerColor: ULong,
    private val useFocusState: Boolean,
    private val fallbackEnabled: Boolean,
) {
    /**
     * A container colour is passed only when both itemActive and fallbackEnabled are false. For
     * example, useFocusState false with fallbackEnabled true gives active true and no container
     * colour.
     */
    @Composable
    operator fun invoke(
        itemActive: Boolean,
        focusedActive: Boolean,
    ): ButtonColors =
        textButtonColors(
            containerColor = if (itemActive or fallbackEnabled) null else Color(containerColor),
            enabled = focusedActive,
            active = if (useFocusState) itemActive else fallbackEnabled,
        )
}
