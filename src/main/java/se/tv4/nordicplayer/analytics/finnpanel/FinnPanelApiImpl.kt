/*
 * Builds a Retrofit client over an OkHttp client with a disk cache in the app's cache directory,
 * using the configured base URL and Gson conversion. The client is created once in init and stored
 * in restApi. Sending a device id goes through that client, and any Exception is caught and logged
 * with the id, so a failed request never reaches the caller.
 */
package se.tv4.nordicplayer.analytics.finnpanel

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.nordicplayer.config.tracking.FinnPanelConfig
import timber.log.Timber
import java.io.File

class FinnPanelApiImpl(
    context: Context,
    finnPanelenConfig: FinnPanelConfig,
) : FinnPanelApi {
    private val restApi: FinnPanelRestApi

    init {
        // 10 * 1024 * 1024 = 10,485,760 bytes, computed as Int and then widened to Long.
        val cache = Cache(File(context.cacheDir, "finnpanel_http_cache"), (10 * 1024 * 1024).toLong()) // 10 MiB

        restApi = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(finnPanelenConfig.baseUrl)
            .client(
                OkHttpClient.Builder()
                    .cache(cache)
                    .build(),
            )
            .build()
            .create(FinnPanelRestApi::class.java)
    }

    private suspend fun sendDeviceId(deviceId: String) {
        try {
            restApi.sendDeviceId(deviceId)
        } catch (t: Exception) {
            Timber.e(t, "Failed to send DeviceId: $deviceId")
        }
    }

    companion object
}
