/*
 * Renders a ThumbnailCard preview whose frame is cut from a bundled drawable. The drawable is
 * decoded through the Resources of the Context from LocalContext and wrapped as an ImageBitmap. A
 * 60 by 30 region at its top-left corner is passed as the frame, along with matching frame
 * dimensions, position 16500 and the reached flag set.
 */
package se.tv4.nordicplayer.ui.trickplay

import android.graphics.BitmapFactory

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.platform.LocalContext

import se.tv4.nordicplayer.R

private class TrickPlayPreviewThumbnail : Function2<Composer, Int, Unit> {
    /**
     * As with the other previews, changed = 2 masks to 2 and may skip, while any set bit 0 or 3
     * forces the card to compose.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The bitmap is not remembered, so the drawable is decoded again on every composition
            // that reaches this branch.
            val originalImage = AndroidImageBitmap(
                BitmapFactory.decodeResource(
                    /* res = */ composer.consume(LocalContext).resources,
                    /* id = */ R.drawable.nordic_primary_logo_microtype_square,
                ),
            )

            // Trailing arguments: default argument, composer, changed flags and default mask.
            ThumbnailCard(
                position = 16500L,
                frame = ImageBitmapRegion(
                    imageBitmap = originalImage,
                    regionX = 0,
                    regionY = 0,
                    regionWidth = 60,
                    regionHeight = 30,
                ),
                frameWidth = 60,
                frameHeight = 30,
                reached = true,
                isFocused = false,
                isDragging = false,
                null,
                composer,
                1797574,
                128,
            )
        }
    }
}
