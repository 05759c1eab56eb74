/*
 * Builds Compose buttons whose colors and border follow focus and press state. The wrapper buttons
 * only choose a shape and a colors lambda and hand everything to FocusableTextButton.
 * FocusableTextButton owns a remembered MutableInteractionSource, reads focused and pressed from
 * it as state, and calls the colors and border lambdas with them. Each focus or press change
 * therefore recomposes the button with new colors. Separator is a standalone small white dot.
 */
package se.tv4.nordicplayer.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.R

/**
 * Corner radius shared by the filled button's RoundedCornerShape.
 */
val buttonCornerRadius = 8.dp

/**
 * Always uses rounded corners. Container color goes from default_button to focused_button on
 * focus, and to selected_button only when focused and pressed together.
 */
@Composable
fun FocusableFilledTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) =
    FocusableTextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(buttonCornerRadius),
        contentPadding = contentPadding,
        colors = { focused, pressed ->
            ButtonDefaults.buttonColors(
                containerColor = colorResource(
                    when {
                        // This branch must stay above the plain focused check, or the pressed
                        // color would never be reached.
                        focused && pressed -> R.color.selected_button
                        focused -> R.color.focused_button
                        else -> R.color.default_button
                    }
                ),
                contentColor = when {
                    // Content color depends only on focus, so pressing alone does not change the
                    // text color.
                    focused -> Color.Black
                    else -> Color.White
                },
            )
        },
        content = content
    )

/**
 * Fixes labelRes to button_label, so an idle tab that is neither focused nor selected gets that
 * container color.
 */
@Composable
fun FocusableTabButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    content: @Composable RowScope.() -> Unit
) =
    FocusableTabTextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        selected = selected,
        labelRes = R.color.button_label,
        content = content
    )

/**
 * Container color priority is press-while-focused, then focus, then selection, then labelRes. For
 * example, a selected tab that gains focus shows focused_button, and shows selected_tab_button
 * again once focus leaves.
 */
@Composable
fun FocusableTabTextButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    selected: Boolean,
    @ColorRes labelRes: Int,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    FocusableTextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = if (selected) RoundedCornerShape(100) else ButtonDefaults.textShape,
        contentPadding = contentPadding,
        colors = { focused, pressed ->
            val res = when {
                focused && pressed -> R.color.selected_button
                focused -> R.color.focused_button
                selected -> R.color.selected_tab_button
                else -> labelRes
            }
            val contentColor = when {
                // Only a tab that is neither selected nor focused gets Color.White; every other state
                // gets Color.Black.
                !selected && !focused -> Color.White
                else -> Color.Black
            }
            ButtonDefaults.buttonColors(
                containerColor = colorResource(res),
                contentColor = contentColor,
            )
        },
        content = content
    )
}

/**
 * A null onClick becomes a no-op. By default the border is a 3dp stroke_accent stroke only while
 * pressed, and there is no border otherwise.
 */
@Composable
fun FocusableTextButton(
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = true,
    shape: Shape = ButtonDefaults.textShape,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    color: Color? = null,
    colors: @Composable (focused: Boolean, pressed: Boolean) -> ButtonColors = { focused, pressed ->
        textButtonColors(
            focused = focused,
            pressed = pressed,
            color = color
        )
    },
    border: @Composable (focused: Boolean, pressed: Boolean) -> BorderStroke? =
        { _, pressed ->
            if (pressed)
                BorderStroke(3.dp, colorResource(R.color.stroke_accent))
            else null
        },
    content: @Composable RowScope.() -> Unit
) {
    // remember keeps one source across recompositions, so the two state readers below keep
    // observing the same interactions.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val pressed by interactionSource.collectIsPressedAsState()

    // Button gets the same interactionSource as the focusable modifier, so focus and press events
    // from either one reach the states read above.
    Button(
        onClick = onClick ?: {},
        // "selected" decides whether the button gets its own focusable modifier
        modifier = if (selected) modifier.focusable(interactionSource = interactionSource) else modifier,
        enabled = enabled,
        shape = shape,
        colors = colors(focused, pressed),
        border = border(focused, pressed),
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content
    )
}

/**
 * drawCircle without a radius uses half the smaller canvas side, giving a centered white dot 4dp
 * across.
 */
@Composable
fun Separator(modifier: Modifier) =
    Canvas(modifier = modifier.size(4.dp)) {
        drawCircle(color = Color.White)
    }

/**
 * Default colors for FocusableTextButton. When the button is neither focused nor pressed, the
 * container uses text_button_disabled.
 */
@Composable
internal fun textButtonColors(focused: Boolean, pressed: Boolean, color: Color?): ButtonColors {
    val res = when {
        focused && pressed -> R.color.selected_button
        focused -> R.color.focused_button
        else -> R.color.text_button_disabled
    }
    return ButtonDefaults.buttonColors(
        containerColor = colorResource(res),
        contentColor = color ?: when {
            focused -> Color.Black
            else -> Color.White
        },
    )
}
