/*
 * Wraps the player screen in a Material 3 Surface, so the content gets the theme's surface
 * background and content color. It then forwards every argument unchanged to PlayerScreenContent.
 * The modifier is applied to the inner content box, not to the Surface, so size and padding
 * constraints land on the content box.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import kotlinx.coroutines.flow.Flow
import se.tv4.nordicplayer.player.Player

@Composable
internal fun PlayerScreenSurface(
    modifier: Modifier,
    player: Player,
    onClose: (() -> Unit)?,
    customContent: CustomContent?,
    overlayContent: @Composable () -> Unit,
    onSeek: (Int) -> Unit,
    adFree: Boolean,
    onSeekWhenDisabled: (source: InteractionSource) -> Unit,
    controlsVisibleState: MutableState<Boolean>,
    hideControlsWhenStartAd: Boolean,
    keyEvents: Flow<KeyEvent>?,
    handleKeys: Boolean,
    seekPosition: Long?,
    touchEnabled: Boolean,
    uiType: UiType,
    overrides: Overrides,
) {
    // The Surface takes no modifier here and sizes itself to the content it wraps.
    Surface {
        PlayerScreenContent(
            modifier = modifier,
            player = player,
            onClose = onClose,
            customContent = customContent,
            overlayContent = overlayContent,
            onSeek = onSeek,
            adFree = adFree,
            onSeekWhenDisabled = onSeekWhenDisabled,
            controlsVisibleState = controlsVisibleState,
            hideControlsWhenStartAd = hideControlsWhenStartAd,
            keyEvents = keyEvents,
            handleKeys = handleKeys,
            seekPosition = seekPosition,
            touchEnabled = touchEnabled,
            uiType = uiType,
            overrides = overrides,
        )
    }
}
