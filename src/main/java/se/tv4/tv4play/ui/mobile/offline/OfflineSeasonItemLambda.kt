/*
 * Holds one shared composable preview lambda that renders offlineSeasonItem for a fixed
 * OfflineSeason built positionally from two literal strings, with the bare Modifier.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.tv4.tv4play.domain.model.content.offline.OfflineItem

@Suppress("ktlint:standard:function-naming")
object OfflineSeasonItemLambda {
    val instance: @Composable () -> Unit = {
        offlineSeasonItem(
            modifier = Modifier,
            item = OfflineItem.OfflineSeason(
                "1",
                "Säsong 1",
            ),
        )
    }
}
