/*
 * Stores every argument of an EndScreenCountDownButton call, including the shared countdownState,
 * and replays them when Compose restarts the scope. countdownState is a MutableState held by
 * reference, so a restarted call reads and writes the same countdown state as the first call
 * rather than a fresh one.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.FocusItemList

/**
 * Captures one EndScreenCountDownButton call for recomposition restarts, including the countdown
 * callbacks and the border and colour lambdas.
 */
class EndScreenCountDownButtonLambda(
    val labelRes: Int,
    val durationSeconds: Int,
    val onClick: () -> Unit,
    val onCountDownFinished: () -> Unit,
    val onCountDownLeftS: (Int?) -> Unit,
    val focusRequester: FocusRequester,
    val focusItemList: FocusItemList,
    val modifier: Modifier,
    val iconRes: Int?,
    val enabled: Boolean,
    val countdownState: MutableState<CountdownState>,
    val startValue: Float,
    val borderStroke: @Composable (focused: Boolean, pressed: Boolean) -> BorderStroke?,
    val buttonColors: @Composable (focused: Boolean, pressed: Boolean, countdownActive: Boolean) -> ButtonColors,
    val `$changed`: Int,
    val `$changed1`: Int,
    val `$default`: Int,
) : Function2<Composer?, Int, Unit> {
  /**
   * The Int parameter is ignored; all change and default information comes from the three captured
   * masks.
   */
  public override fun invoke(composer: Composer?, p1: Int) {
    // The argument list spans two changed masks. $changed gets the lowest bit through or 1, while
    // $changed1 only goes through updateChangedFlags, and $default is passed unchanged.
    EndScreenCountDownButton(
        labelRes = labelRes,
        durationSeconds = durationSeconds,
        onClick = onClick,
        onCountDownFinished = onCountDownFinished,
        onCountDownLeftS = onCountDownLeftS,
        focusRequester = focusRequester,
        focusItemList = focusItemList,
        modifier = modifier,
        iconRes = iconRes,
        enabled = enabled,
        countdownState = countdownState,
        startValue = startValue,
        borderStroke = borderStroke,
        buttonColors = buttonColors,
        composer,
        updateChangedFlags(`$changed` or 1),
        updateChangedFlags(`$changed1`),
        `$default`
    )
  }
}
