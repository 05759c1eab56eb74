/*
 * Stores the arguments for NextEpisodeButtons and, when invoked inside composition, emits that
 * composable with them unchanged; countdownMs may be null and is passed through as is.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class NextContentComposable(
    val countdownMs: Int?,
    val playNextEpisode: () -> Unit,
    val modifier: Modifier,
    val horizontalArrangement: Arrangement.Horizontal,
    val autoPlay: Boolean,
    val spacing: Float,
) {
    @Composable
    operator fun invoke() {
        NextEpisodeButtons(
            countdownMs = countdownMs,
            playNextEpisode = playNextEpisode,
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            autoPlay = autoPlay,
            spacing = spacing,
        )
    }
}
