/*
 * Composes the control layer and stores its root position in layoutCoordinates, so that touch and
 * scrub positions given in root coordinates can be made box-local. It picks TV, anchored or
 * standard controls from uiType and useAnchoredControls, then draws TrickPlay over whichever was
 * chosen.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.ui.trickplay.TrickPlay
import se.tv4.nordicplayer.ui.tv.tvControls

internal class PlayerControlsContent(
  private val layoutCoordinates: MutableState<Offset>,
  private val uiType: UiType,
  private val isFocusCaptured: Boolean,
  private val controlsVisible: MutableState<Boolean>,
  private val isPlaying: Boolean,
  private val player: Player,
  private val onPlayPause: () -> Unit,
  private val onSeekStart: () -> Unit,
  private val onSeek: (Long) -> Unit,
  private val onBack: () -> Unit,
  private val languageTracks: LanguageTracks,
  private val overrides: Overrides,
  private val captureFocus: ControlsCaptureFocus,
  private val focusRequester: FocusRequester,
  private val touchOffset: Offset,
  private val onInteraction: () -> Unit,
  private val isLiveStream: Boolean,
  private val containerSize: IntSize,
  private val scrubEvent: MutableState<ScrubEvent?>
) {
  @Composable
  fun Content() {
    // This only matters for non-TV types. The TV branch ignores it.
    val anchoredControls = useAnchoredControls()
    Box(
      modifier = Modifier.onGloballyPositioned {
        // This updates after each layout, so composition reads the position from the previous
        // pass. On the first composition it holds the state's initial value.
        layoutCoordinates.value = it.positionInRoot()
      }
    ) {
      if (uiType == UiType.TV) {
        // TV controls are drawn only while focus is captured. Otherwise a TV shows only TrickPlay.
        if (isFocusCaptured) {
          tvControls(
            controlsVisible = controlsVisible,
            isPlaying = isPlaying,
            player = player,
            onPlayPause = onPlayPause,
            onSeekStart = onSeekStart,
            onSeek = onSeek,
            onBack = onBack,
            languageTracks = languageTracks,
            overrides = overrides,
            captureFocus = captureFocus,
            focusRequester = focusRequester
          )
        }
      } else if (anchoredControls) {
        val density = LocalDensity.current
        // Touch position relative to this box
        val relativeTouchOffset = touchOffset - layoutCoordinates.value
        // Only the horizontal coordinate is used, converted from pixels to dp.
        val touchX = with(density) { relativeTouchOffset.x.toDp() }
        AnchoredControls(
          isFocusCaptured,
          controlsVisible,
          with(density) { containerSize.height.toDp() },
          touchX,
          player,
          isPlaying,
          onPlayPause,
          onInteraction,
          onSeekStart,
          onSeek,
          onBack,
          languageTracks,
          isLiveStream,
          overrides
        )
      } else Controls(
        isFocusCaptured,
        controlsVisible,
        player,
        isPlaying,
        onPlayPause,
        onInteraction,
        onSeekStart,
        onSeek,
        onBack,
        languageTracks,
        isLiveStream,
        overrides
      )
      // The scrub position is shifted into box space the same way. It is null when there is no
      // scrub event or it has no position.
      val scrubOffset = scrubEvent.value?.scrubPositionInRoot?.let { it - layoutCoordinates.value }
      val value = scrubEvent.value?.positionMs
      // Drawn last in the Box, so it sits above the controls for every uiType.
      TrickPlay(
        player,
        value,
        uiType,
        scrubOffset,
        null
      )
    }
  }
}
