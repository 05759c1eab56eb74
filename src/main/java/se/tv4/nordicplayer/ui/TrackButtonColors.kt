/*
 * Maps enabled and selected flags to ButtonColors through ComponentsKt.textButtonColors, passing
 * containerColor as a content color only when disabled.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

internal class TrackButtonColors(
    private val containerColor: Long
) : (Boolean, Boolean, Composer, Int) -> ButtonColors {

    override fun invoke(
        enabled: Boolean,
        isSelected: Boolean,
        composer: Composer,
        changed: Int,
    ): ButtonColors {
        composer.L(-711664863)
        // The Long holds packed Color bits; toULong reinterprets them without change so that
        // Color(ULong) gets the same value.
        val color = Color(containerColor.toULong())
        // Enabled gives null and disabled gives color as the third argument to textButtonColors.
        val contentColor = if (enabled) null else color
        val textColors = ComponentsKt.textButtonColors(enabled, isSelected, contentColor, composer)
        composer.F()
        return textColors
    }
}
