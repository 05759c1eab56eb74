package se.tv4.nordicplayer.service.offline

import android.app.Application
import okhttp3.OkHttpClient
import se.tv4.nordicplayer.analytics.youbora.YouboraApiImpl

/**
 * Holds its own HTTP client and Youbora API instance, created once per OfflineAnalytics.
 */
class OfflineAnalytics(
    private val application: Application
) {
    private val okHttpClient = OkHttpClient()
    private val youboraApi = YouboraApiImpl()
}
