// updateChangedFlags is published by the Compose runtime but declared internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.Player

/**
 * Captures the five arguments of a SkipSectionButton call and repeats it with a supplied Composer
 * and the stored flags. Bit 0 is set on those flags so the button body runs.
 */
class PointOfInterestLambda(
    private val player: Player,
    private val isVisible: Boolean,
    private val visibilityChanged: (Boolean) -> Unit,
    private val focusRequester: FocusRequester,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val caseIndex: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            // This call passes no color arguments, unlike the one in SkipSectionButtonLambda,
            // which passes three Long colors first.
            0 -> SkipSectionButton(player, isVisible, visibilityChanged, focusRequester, modifier, composer, updateChangedFlags(changedFlags or 1))
            else -> SkipSectionButton(player, isVisible, visibilityChanged, focusRequester, modifier, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
