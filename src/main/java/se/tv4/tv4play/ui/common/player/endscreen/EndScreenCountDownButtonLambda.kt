package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.FocusItemList

/**
 * Captures one EndScreenCountDownButton call for recomposition restarts, including the countdown
 * callbacks and both optional slots.
 */
class EndScreenCountDownButtonLambda(
    val labelRes: Int,
    val durationSeconds: Int,
    val onClick: () -> Unit,
    val onCountDownFinished: () -> Unit,
    val onCountDownLeftS: (Int?) -> Unit,
    val focusRequester: FocusRequester,
    val focusItemList: FocusItemList,
    val modifier: Modifier?,
    val focusIndex: Int?,
    val enabled: Boolean,
    val countDownState: MutableState<Boolean>?,
    val progress: Float,
    val contentSlot: Function4<BoxWithConstraintsScope, Int, Composer, Int, Unit>?,
    val trailingSlot: Function5<RowScope, String, Boolean, Composer, Int, Unit>?,
    val `$changed`: Int,
    val `$changed1`: Int,
    val `$default`: Int,
) : Function2<Composer?, Int, Unit> {
  /**
   * The second parameter is ignored; every value comes from the captured fields.
   */
  public override fun invoke(composer: Composer?, p1: Int) {
    EndScreenCountDownButton(
        labelRes = labelRes,
        durationSeconds = durationSeconds,
        onClick = onClick,
        onCountDownFinished = onCountDownFinished,
        onCountDownLeftS = onCountDownLeftS,
        focusRequester = focusRequester,
        focusItemList = focusItemList,
        modifier = modifier,
        focusIndex = focusIndex,
        enabled = enabled,
        countDownState = countDownState,
        progress = progress,
        contentSlot = contentSlot,
        trailingSlot = trailingSlot,
        composer,
        updateChangedFlags(`$changed` or 1),
        updateChangedFlags(`$changed1`),
        `$default`
    )
  }
}
