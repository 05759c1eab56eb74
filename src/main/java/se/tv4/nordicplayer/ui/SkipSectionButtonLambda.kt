// updateChangedFlags is published by the Compose runtime but declared internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.Player

/**
 * Holds a SkipSectionButton call that takes explicit colors. Three Long color values come first,
 * followed by the same player, visibility, callback, focus and modifier arguments that
 * PointOfInterestLambda stores.
 */
class SkipSectionButtonLambda(
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val borderColor: Long,
    private val player: Player,
    private val isVisible: Boolean,
    private val visibilityChanged: (Boolean) -> Unit,
    private val focusRequester: FocusRequester,
    private val modifier: Modifier,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Invoking recomposes the button with the stored flags, with bit 0 set to force it; the
     * changed argument is not read.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SkipSectionButton(
            backgroundColor,
            contentColor,
            borderColor,
            player,
            isVisible,
            visibilityChanged,
            focusRequester,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
