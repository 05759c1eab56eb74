/*
 * Keeps the arguments of one FocusableTextButton call as fields, so the call can be set up ahead
 * of time and made later; invoking the object inside composition emits that button.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * colors and border are functions of the focused and pressed flags, so the button's styling can
 * differ by interaction state; color may be null.
 */
class ComponentsComposable(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val selected: Boolean,
    val shape: Shape,
    val contentPadding: PaddingValues,
    val color: Color?,
    val colors: @Composable (focused: Boolean, pressed: Boolean) -> ButtonColors,
    val border: @Composable (focused: Boolean, pressed: Boolean) -> BorderStroke?,
    val content: @Composable RowScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Every field is passed through unchanged. The focused and pressed Booleans given to colors
        // and border come from FocusableTextButton.
        FocusableTextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            selected = selected,
            shape = shape,
            contentPadding = contentPadding,
            color = color,
            colors = colors,
            border = border,
            content = content,
        )
    }
}
