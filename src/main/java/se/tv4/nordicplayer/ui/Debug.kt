/*
 * Shows the player's headers as one "key: value" line each, refreshed by polling every 200 ms.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import se.tv4.nordicplayer.player.Player

@Composable
fun DebugOverlay(player: Player, modifier: Modifier) {
    // Starts empty, so no text shows until the first poll fills it.
    var state by remember { mutableStateOf("") }
    // Keyed on player: a new player cancels this loop and starts another, and the loop otherwise
    // stops only when the composable leaves composition.
    LaunchedEffect(player) {
        while (true) {
            state = player.headers.entries.joinToString("\n") { "${it.key}: ${it.value}" }
            delay(200)
        }
    }
    Text(text = state, modifier = modifier, style = MaterialTheme.typography.bodySmall)
}
