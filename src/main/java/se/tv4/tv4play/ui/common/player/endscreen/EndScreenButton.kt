/*
 * Renders the end-screen buttons as Material3 text buttons whose colours follow their focus and
 * press state. EndScreenButton can attach a focus requester and a right-arrow focus target, then
 * hands everything to FocusableTextButton. FocusableTextButton creates one interaction source and
 * shares it between the focusable modifier and the TextButton. Both read focus and press state
 * from it, and these pick the container, border and content colours on each recomposition. The
 * label is one line with an optional tinted icon before it.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.nordicplayer.ui.buttonCornerRadius
import se.tv4.tv4play.R

@Composable
internal fun EndScreenButton(
    @StringRes labelRes: Int,
    onClick: () -> Unit,
    focusRequester: FocusRequester? = null,
    focusItemList: FocusItemList? = null,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    enabled: Boolean = true,
    // Force the button to set its text and icon to contrastWhite and its background to sand
    highlighted: Boolean = false,
) {
    // Focus wiring is applied only when both the requester and the list are given; with either
    // null the caller's modifier passes through unchanged. Pressing right then moves focus to
    // whatever focusItemList.previous returns for this button's requester.
    val finalModifier = if (focusRequester != null && focusItemList != null) {
        modifier
            .focusRequester(focusRequester)
            .focusProperties { right = focusItemList.previous(focusRequester) }
    } else {
        modifier
    }

    FocusableTextButton(
        onClick = onClick,
        modifier = finalModifier,
        enabled = enabled,
        iconRes = iconRes,
        labelRes = labelRes,
        highlighted = highlighted,
    )
}

@Composable
internal fun FocusableTextButton(
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes iconRes: Int? = null,
    labelRes: Int,
    highlighted: Boolean = false,
    border: @Composable (isFocused: Boolean, isPressed: Boolean) -> BorderStroke? = { _, isPressed ->
        if (isPressed) BorderStroke(3.dp, colorResource(R.color.keyword)) else null
    },
    colors: @Composable (isFocused: Boolean, isPressed: Boolean) -> ButtonColors = { isFocused, isPressed ->
        val containerColorId = when {
            // Order decides the result: disabled wins, then focused and pressed gives keyword,
            // then unfocused and not highlighted gives label_primary. Everything else gives sand,
            // for example focused but not pressed, or highlighted while unfocused.
            !enabled -> R.color.fill_inactive
            isFocused && isPressed -> R.color.keyword
            !isFocused && !highlighted -> R.color.label_primary
            else -> R.color.sand
        }

        ButtonDefaults.buttonColors(
            containerColor = colorResource(id = containerColorId),
        )
    },
) {
    // Remembered so the same source survives recomposition. Because it is passed to both focusable
    // and TextButton, focus and press events land in one source and the two flags below see both.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value
    val isPressed = interactionSource.collectIsPressedAsState().value

    TextButton(
        onClick = onClick ?: {},
        modifier = modifier.focusable(interactionSource = interactionSource),
        enabled = enabled,
        shape = RoundedCornerShape(buttonCornerRadius),
        colors = colors(isFocused, isPressed),
        border = border(isFocused, isPressed),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
        interactionSource = interactionSource,
    ) {
        // This mirrors the container colours. An unfocused, non-highlighted button gets sand
        // content on a label_primary container. A disabled one gets label_primary on
        // fill_inactive. A focused or highlighted one gets contrast_white.
        val contentColorId = when {
            !enabled -> R.color.label_primary
            !isFocused && !highlighted -> R.color.sand
            else -> R.color.contrast_white
        }

        // The icon is drawn only when iconRes is set, with the same tint as the text. Its null
        // content description leaves the label as the only text for accessibility.
        if (iconRes != null) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(id = contentColorId)),
            )
        }

        // Long labels are cut to one line and end in an ellipsis.
        Text(
            text = stringResource(id = labelRes),
            color = colorResource(id = contentColorId),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
