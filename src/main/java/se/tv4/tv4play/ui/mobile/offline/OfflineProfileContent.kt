/*
 * Reruns a profile composable with the stored modifier and profile when called with a Composer:
 * variant 0 draws OfflineProfileItem and any other variant draws OfflineProfileTitle.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.tv4play.domain.model.content.offline.OfflineItem

class OfflineProfileContent(
    val modifier: Modifier,
    val offlineProfile: OfflineItem.OfflineProfile,
    val changed: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Both branches ignore the incoming changedFlags and pass the stored changed value with
        // its lowest bit set.
        when (variant) {
            // Declared in OfflineAsseListtItems.kt
            0 -> OfflineProfileItem(modifier, offlineProfile, composer, updateChangedFlags(changed or 1))
            // Declared in OfflineComponents.kt
            else -> OfflineProfileTitle(modifier, offlineProfile, composer, updateChangedFlags(changed or 1))
        }
    }
}
