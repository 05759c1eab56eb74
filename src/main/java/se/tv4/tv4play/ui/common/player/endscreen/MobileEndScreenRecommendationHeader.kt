/*
 * Fills the available space with a close button in the top-end corner. The system back action and
 * the button both call onClose.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.ui.CloseButton

@Composable
fun MobileEndScreenRecommendationHeader(
    onClose: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // While this is composed, back presses are caught here and call onClose instead of the
        // default back navigation.
        BackHandler { onClose() }
        CloseButton(
            closePlayer = onClose,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = 8.dp, vertical = 12.dp)
        )
    }
}
