package se.tv4.nordicplayer.service.offline

import android.app.Application
import okhttp3.OkHttpClient
import se.tv4.nordicplayer.analytics.youbora.YouboraApiImpl
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.config.tracking.YouboraTrackingConfig

/**
 * Holds its own HTTP client and Youbora API instance, created once per OfflineAnalytics.
 */
class OfflineAnalytics(
    private val application: Application
) {
    private val okHttpClient = OkHttpClient()
    private val youboraApi = YouboraApiImpl()

    // Readies the analytics plugin for the given mode, so the caller can then fire the stored offline events.
    fun sendOfflineAnalytics(youboraTrackingConfig: YouboraTrackingConfig, playerMode: PlayerMode) {
        youboraApi.initialize(application, youboraTrackingConfig, playerMode, okHttpClient)
    }
}
