/*
 * Captures the argument list of a PlayerScreen call and calls PlayerScreen again with it when
 * invoked with a Composer. The list includes the content composable, a Flow and two
 * single-argument action callbacks. No field can change after construction, so each invocation
 * passes identical arguments.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import kotlinx.coroutines.flow.Flow
import se.tv4.nordicplayer.player.Player

/**
 * Recomposes [PlayerScreen] with the captured arguments.
 */
class PlayerScreenInvoker(
    val player: Player,
    val colorScheme: ColorScheme,
    val modifier: Modifier,
    val uiType: UiType,
    val onAction: () -> Unit,
    val fontFamily: FontFamily?,
    val timeoutMillis: Long?,
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val isFullscreen: Boolean,
    val overrides: Overrides,
    val customContent: CustomContent,
    val content: (Composer, Int) -> Unit,
    val flow: Flow<*>,
    val isVisible: Boolean,
    val onLeftAction: (Any?) -> Unit,
    val onRightAction: (Any?) -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // The first changed-flags word gets bit 0 set, the second is passed through
        // updateChangedFlags as is, and defaultFlags goes unchanged; n is ignored.
        PlayerScreen(this.player, this.colorScheme, this.modifier, this.uiType, this.onAction, this.fontFamily, this.timeoutMillis, this.isPlaying, this.isBuffering, this.isFullscreen, this.overrides, this.customContent, this.content, this.flow, this.isVisible, this.onLeftAction, this.onRightAction, composer, updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2), this.defaultFlags)
        return Unit
    }

}
