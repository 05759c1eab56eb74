/*
 * Draws a snackbar as a row of an icon, a message and an optional underlined action on a
 * translucent black card, and previews it inside a Scaffold. NordicSnackbar only renders the
 * SnackbarData that a SnackbarHost hands it: the message and action label come from data.visuals,
 * and tapping the action calls performAction, which completes the caller's pending showSnackbar
 * call. The preview connects a remembered SnackbarHostState to the Scaffold's host, then posts one
 * message with an action label from a LaunchedEffect.
 */
package se.tv4.tv4play.ui.common.widgets.snackbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import se.tv4.tv4play.R

/**
 * Meant for the snackbar slot of a SnackbarHost; iconRes can be any drawable resource id and is
 * drawn at 24 dp before the message.
 */
@Composable
fun NordicSnackbar(
    data: SnackbarData,
    @DrawableRes
    iconRes: Int = R.drawable.ic_check_black_24dp,
) {
    Snackbar(
        modifier = Modifier.padding(16.dp),
        containerColor = Color.Black.copy(alpha = 0.7f),
        contentColor = Color.Unspecified,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                16.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(
                    iconRes
                ),
                modifier = Modifier.size(24.dp),
                contentDescription = ""
            )
            // weight(1f) gives the message all the width left after the icon and button, so a long
            // message wraps instead of pushing the button off the row.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = data.visuals.message,
                style = MaterialTheme.typography.bodyMedium
            )
            // With a null action label no button is drawn, and the row holds only the icon and the
            // message.
            data.visuals.actionLabel?.let {
                // performAction dismisses this snackbar and makes the pending showSnackbar return
                // SnackbarResult.ActionPerformed.
                TextButton(
                    onClick = { data.performAction() },
                    modifier = Modifier,
                    colors = ButtonDefaults.textButtonColors(contentColor = Color.Unspecified)
                ) {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline,
                        ),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
internal fun NordicSnackbarPreview() {
    // Remembered so the same host state survives recompositions; a fresh instance would lose the
    // snackbar currently shown.
    val hostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    MaterialTheme {
        Scaffold(snackbarHost = {
            SnackbarHost(
                hostState = hostState,
                snackbar = { NordicSnackbar(data = it) },
            )
        }) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                ) {
                    Text("I'm a list element", style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }

    // Keyed on Unit, so it runs once when the preview enters composition; showSnackbar suspends
    // until the snackbar is dismissed or its action is tapped.
    LaunchedEffect(Unit) {
        hostState.showSnackbar(
            message = context.getString(R.string.action_added_to_watchlist),
            actionLabel = context.getString(R.string.watchlist_show),
        )
    }
}
