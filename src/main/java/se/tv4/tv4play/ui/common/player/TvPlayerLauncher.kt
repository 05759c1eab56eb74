package se.tv4.tv4play.ui.common.player

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity

/**
 * Opens TvPlayerActivity. An empty trackingPageName and a null playlist are passed through
 * unchanged when the caller leaves them out.
 */
class TvPlayerLauncher {
    fun launch(
        context: Context,
        assetId: String,
        useHls: Boolean = false,
        ignorePrerolls: Boolean = false,
        activityResultLauncher: ActivityResultLauncher<*>? = null,
        playlist: List<BasePanel>? = null,
        trackingPageName: String = "",
    ) {
        TvPlayerActivity.start(
            context = context,
            assetId = assetId,
            useHls = useHls,
            ignorePrerolls = ignorePrerolls,
            activityResultLauncher = activityResultLauncher,
            playlist = playlist,
            trackingPageName = trackingPageName,
        )
    }
}
