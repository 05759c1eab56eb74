/*
 * Reruns OfflineStatus with the stored progress, size, state and optional image modifier whenever
 * it is called with a new Composer.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.tv4play.domain.model.content.offline.OfflineState

class OfflineStateIcon(
    val progress: Int,
    val size: Long,
    val offlineState: OfflineState,
    val imageModifier: Modifier?,
    val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The stored changed value, with its lowest bit set, replaces the incoming flags.
        OfflineStatus(progress, size, offlineState, imageModifier, composer, updateChangedFlags(changed or 1))
    }
}
