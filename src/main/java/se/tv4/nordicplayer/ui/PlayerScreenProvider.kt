/*
 * Puts the chosen UI type into LocalUiProfile for everything composed below, then forwards every
 * other argument unchanged to PlayerScreenSurface. PlayerScreenContent decides whether it runs on
 * TV from LocalUiProfile.current, not from its uiType parameter, so the two agree when the screen
 * is entered through this function.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import se.tv4.nordicplayer.player.Player

@Composable
internal fun PlayerScreenProvider(
    uiType: UiType,
    modifier: Modifier,
    player: Player,
    onClose: (() -> Unit)?,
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
    customContent: CustomContent?,
    overrides: Overrides,
) {
    // The provided value reaches PlayerScreenContent's TV check and any other reader of
    // LocalUiProfile in this subtree.
    CompositionLocalProvider(LocalUiProfile provides uiType) {
        PlayerScreenSurface(
            uiType = uiType,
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
            overrides = overrides,
        )
    }
}
