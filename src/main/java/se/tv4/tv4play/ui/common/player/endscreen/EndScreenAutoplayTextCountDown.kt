/*
 * Shows white labelLarge text built from a string resource and a seconds count, with an optional
 * name.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

@Composable
fun countDownText(@StringRes stringRes: Int, name: String?, seconds: Int) {
    // When a name is given it is the first format argument and seconds is the second; otherwise
    // seconds is the only argument, so the resource's placeholders must match that order.
    val countDownText = if (name != null) {
        stringResource(id = stringRes, name, seconds)
    } else {
        stringResource(id = stringRes, seconds)
    }

    Text(text = countDownText, color = Color.White, style = MaterialTheme.typography.labelLarge)
}
