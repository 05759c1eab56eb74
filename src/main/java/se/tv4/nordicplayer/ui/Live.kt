/*
 * Two live-related buttons built on FocusableTextButton. ToggleButton is enabled only while
 * checked and drawn at half alpha otherwise, so an unchecked toggle cannot fire onClick.
 * ClickButton always forwards clicks and shows the go-to-live label.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import se.tv4.nordicplayer.R

@Composable
public fun ToggleButton(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FocusableTextButton(
        onClick = onClick,
        modifier = Modifier
            .then(modifier)
            .alpha(alpha = if (checked) 1f else .5f),
        enabled = checked,
        content = { Text(text = stringResource(id = R.string.live)) },
    )
}

@Composable
public fun ClickButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FocusableTextButton(
        onClick = onClick,
        modifier = modifier,
        content = { Text(text = stringResource(id = R.string.go_to_live)) },
    )
}
