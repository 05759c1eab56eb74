package se.tv4.tv4play.ui.common.player

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import se.tv4.tv4play.domain.model.content.clip.Clip

/**
 * Opens TvPlayerActivity. An empty trackingPageName and a null playlist are passed through
 * unchanged when the caller leaves them out.
 */
class TvPlayerLauncher {
    fun launch(
        context: Context,
        assetId: String,
        isAutoStarted: Boolean = false,
        isStartOver: Boolean = false,
        activityResultLauncher: ActivityResultLauncher<in Intent>? = null,
        playlist: List<Clip>? = null,
        trackingPageName: String = "",
    ) {
        // TvPlayerActivity.start, looked up by name while TvPlayerActivity is built in another part
        // of this build.
        val activityClass = Class.forName("se.tv4.tv4play.ui.tv.player.TvPlayerActivity")
        val companion = activityClass.getField("Companion").get(null)
        companion.javaClass.getMethod(
            "start",
            Context::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            ActivityResultLauncher::class.java,
            List::class.java,
            String::class.java,
        ).invoke(companion, context, assetId, isAutoStarted, isStartOver, activityResultLauncher, playlist, trackingPageName)
    }
}
