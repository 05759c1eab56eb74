/*
 * Adapts the fragment's channel selector rendering to a composable lambda, passing the stored
 * changed flags with the lowest bit set instead of the incoming ones.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FullScreenPlayerComposable2(
    val fragment: se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment,
    val trackingPageName: String,
    val close: () -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        fragment.renderChannelSelector(trackingPageName, close, composer, updateChangedFlags(changed or 1))
    }
}
