/*
 * Captures every argument of a StreamStartCountdown call so Compose can run it later as a
 * (Composer, Int) function.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import se.tv4.nordicplayer.ui.BlurHash

class StreamStartCountdownContent(
    val title: String,
    val subtitle: String?,
    val countdownSeconds: Long,
    val imageBlurHash: String?,
    val backdropUrl: String?,
    val backgroundColorString: String?,
    val blurHash: BlurHash?,
    val completed: () -> Unit,
    val closePlayer: () -> Unit,
    val modifier: Modifier,
    val fontFamily: FontFamily?,
    val uiType: UiType,
    val changed: Int,
    val changedExtra: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument is ignored. The changed mask gets its lowest bit set before
     * updateChangedFlags, while changedExtra only goes through updateChangedFlags.
     */
    override fun invoke(composer: Composer, unused: Int): Unit = StreamStartCountdown(
        title,
        subtitle,
        countdownSeconds,
        imageBlurHash,
        backdropUrl,
        backgroundColorString,
        blurHash,
        completed,
        closePlayer,
        modifier,
        fontFamily,
        uiType,
        composer,
        updateChangedFlags(changed or 0x01),
        updateChangedFlags(changedExtra),
    )
}
