package se.tv4.nordicplayer.ui.trickplay

import androidx.compose.runtime.Composer

/**
 * Preview content showing the frame with no provider, so no thumbnails are loaded.
 */
private class TrickPlayPreviewFrame : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trailing arguments: default argument, composer, changed flags and default mask.
            TrickPlayFrame(
                trickPlayProvider = null,
                position = 16500L,
                duration = 0L,
                trickPlayEnabled = false,
                isDragging = false,
                null,
                composer,
                28086,
                32,
            )
        }
    }
}
