/*
 * Wraps PlayerControls in a composable that takes a BoxScope, adds a back handler while the
 * controls are shown, and remembers wrappers around the interaction and focus callbacks. The
 * controls count as visible when either controlsVisible or the shared visibilityState is true, so
 * any holder of that state can force them on.
 */
package se.tv4.nordicplayer.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.Player

internal class AutoHidingControlsContent(
    controlsBackHandler: Boolean,
    private val onBack: (() -> Unit)?,
    private val controlsVisible: Boolean,
    private val onInteraction: (Boolean, Boolean) -> Unit,
    private val onFocusChange: (Boolean) -> Unit,
    private val player: Player,
    private val uiType: UiType,
    private val skipBackDuration: Long,
    private val skipForwardDuration: Long,
    private val onHide: () -> Unit,
    private val overrides: Overrides?,
    private val captureFocus: ControlsCaptureFocus,
    private val focusRequester: FocusRequester,
    private val visibilityState: MutableState<Boolean>,
) {

  private val backEnabled = controlsBackHandler

  @Composable
  operator fun invoke(scope: BoxScope) {

    // The back handler is added when back handling is off or an onBack callback exists. With the
    // flag on and no onBack, no handler is registered.
    if (!backEnabled || (onBack != null)) {
      // Keyed on all three inputs, so the callback is rebuilt whenever one of them changes and
      // never keeps a stale lambda.
      val resolvedBack = remember (backEnabled, onBack, onInteraction) {
        ActionCallback(0, onBack, onInteraction, backEnabled)
      }
      // The handler is enabled only while controlsVisible is true. When the controls are hidden,
      // back presses reach outer handlers.
      BackHandler(controlsVisible, resolvedBack)
    }

    val interaction = remember(onInteraction) { ControlsVisibilityAction(onInteraction) }
    val changeFocus = remember(onFocusChange) { BooleanCallbackRunner(onFocusChange) }
    // The delegated read subscribes this composition to visibilityState, so any change to it
    // recomposes the controls.
    val containerVisibilityOverride by visibilityState

    PlayerControls(
      isVisible = controlsVisible || containerVisibilityOverride,
      player = player,
      uiType = uiType,
      skipBackDuration = skipBackDuration,
      skipForwardDuration = skipForwardDuration,
      onInteraction = interaction,
      onBack = onBack,
      onFocusChange = changeFocus,
      onHide = onHide,
      overrides = overrides,
      captureFocus = captureFocus,
      focusRequester = focusRequester
    )
  }
}
