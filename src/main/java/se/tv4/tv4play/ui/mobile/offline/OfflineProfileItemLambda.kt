package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.tv4.tv4play.domain.model.content.offline.OfflineItem

@Suppress("ktlint:standard:function-naming")
object OfflineProfileItemLambda {
    /**
     * Preview content uses a fixed sample profile, and its user and profile ids are empty strings.
     */
    val instance: @Composable () -> Unit = {
        offlineProfileItem(
            modifier = Modifier,
            item = OfflineItem.OfflineProfile(
                uniqueKey = "1",
                name = "Profile Name",
                image = "https://example.com/image.jpg",
                userId = "",
                profileId = "",
            ),
        )
    }
}
