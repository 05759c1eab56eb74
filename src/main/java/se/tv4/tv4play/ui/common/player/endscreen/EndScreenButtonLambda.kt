/*
 * Holds the arguments of one EndScreenButton call so the Compose runtime can run that call again
 * when its scope is invalidated. invoke replays every captured value unchanged.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.FocusItemList

class EndScreenButtonLambda(
    val labelRes: Int,
    val onClick: () -> Unit,
    val focusRequester: FocusRequester?,
    val focusItemList: FocusItemList?,
    val modifier: Modifier?,
    val focusIndex: Int?,
    val enabled: Boolean,
    val highlighted: Boolean,
    val `$changed`: Int,
    val `$default`: Int,
) : Function2<Composer?, Int, Unit> {
  public override fun invoke(composer: Composer?, p1: Int) {
    // Only the first changed mask gets its lowest bit set before updateChangedFlags. The default
    // mask is passed through as it is, and invoke does not read its Int argument.
    EndScreenButton(
        labelRes = labelRes,
        onClick = onClick,
        focusRequester = focusRequester,
        focusItemList = focusItemList,
        modifier = modifier,
        focusIndex = focusIndex,
        enabled = enabled,
        highlighted = highlighted,
        composer,
        updateChangedFlags(`$changed` or 1),
        `$default`
    )
  }
}
