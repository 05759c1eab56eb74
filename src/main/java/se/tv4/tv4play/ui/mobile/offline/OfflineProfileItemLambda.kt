package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.tv4.tv4play.domain.model.content.offline.OfflineItem

@Suppress("ktlint:standard:function-naming")
object OfflineProfileItemLambda {
    /**
     * Preview content uses a fixed sample profile, and its color fields are empty strings.
     */
    val instance: @Composable () -> Unit = {
        OfflineProfileItem(
            modifier = Modifier,
            profile = OfflineItem.OfflineProfile(
                id = "1",
                name = "Profile Name",
                image = "https://example.com/image.jpg",
                gradientColor = "",
                imageColor = "",
            ),
        )
    }
}
