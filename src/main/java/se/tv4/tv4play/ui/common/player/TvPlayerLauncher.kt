/*
 * Opens `TvPlayerActivity` for an asset and passes each option by name; the playlist travels as
 * `pushNextContentExtras`.
 */
package se.tv4.tv4play.ui.common.player

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity

class TvPlayerLauncher {
    /**
     * By default the activity is not auto-started or start-over, and there is no result launcher,
     * no playlist and an empty tracking page name. The `in Intent` type also accepts launchers for
     * supertypes of `Intent`.
     */
    fun launch(
        context: Context,
        assetId: String,
        isAutoStarted: Boolean = false,
        isStartOver: Boolean = false,
        activityResultLauncher: ActivityResultLauncher<in Intent>? = null,
        playlist: List<Clip>? = null,
        trackingPageName: String = "",
    ) {
        TvPlayerActivity.start(
            context = context,
            assetId = assetId,
            isAutoStarted = isAutoStarted,
            isStartOver = isStartOver,
            launcher = activityResultLauncher,
            pushNextContentExtras = playlist,
            trackingPageName = trackingPageName,
        )
    }
}
