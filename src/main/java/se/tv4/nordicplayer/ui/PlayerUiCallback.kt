/*
 * Adapts several player UI callbacks into one single-argument function, with mode picking the
 * behavior and first, second and the argument cast to what that mode needs. Every mode returns
 * Unit except mode 3, which returns the Glide request builder with a pause-ad listener attached.
 */
package se.tv4.nordicplayer.ui

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.RequestBuilder
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTracks

class PlayerUiCallback(
    val mode: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val controlsFocus = value as ControlsFocus
                val setControlsVisibleWithFocusPoint = first as (Boolean, Boolean, ControlsFocus) -> Unit
                val controlsVisible = second as MutableState<Boolean>
                // Opens the controls at the requested focus point only when they are hidden,
                // without forcing, so controls that are already shown keep their focus.
                if (!controlsVisible.value) {
                    setControlsVisibleWithFocusPoint(true, false, controlsFocus)
                }
                return Unit
            }
            1 -> {
                val size = value as IntSize
                val whenReady = first as () -> Unit
                val areaWidth = second as MutableIntState
                // Width is stored before whenReady runs, so the callback sees the new measurement.
                areaWidth.intValue = size.width
                whenReady()
                return Unit
            }
            2 -> {
                val track = value as LanguageTrack?
                val languageTracks = first as LanguageTracks
                val selectAudioLanguage = second as (LanguageTrack?) -> Unit
                // With no audio languages the selection is dropped, even when the track is null.
                if (languageTracks.audioLanguages.isNotEmpty()) {
                    selectAudioLanguage(track)
                }
                return Unit
            }
            3 -> {
                val builder = value as RequestBuilder<Drawable>
                val onLoaded = first as () -> Unit
                val onLoadFailed = second as () -> Unit
                return builder.addListener(PauseAdImageRequestListener(onLoaded, onLoadFailed))
            }
            4 -> {
                val position = value as Long
                val player = second as Player
                // A null flag counts as false, so no seek happens.
                if (first as Boolean? == true) {
                    player.seek(position)
                }
                return Unit
            }
            else -> {
                val scope = value as DrawScope
                val imageBitmap = first as ImageBitmap
                // For example, a 20 by 10 bitmap with no size given is drawn at 160 by 80.
                val size = second as IntSize?
                // Without a given size the image is drawn at eight times its own size
                scope.drawImage(
                    image = imageBitmap,
                    dstSize = size ?: IntSize(imageBitmap.width * 8, imageBitmap.height * 8),
                )
                return Unit
            }
        }
    }
}
