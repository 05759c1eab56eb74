/*
 * Declares a GET request that sends the id as the device_id query parameter.
 */
package se.tv4.nordicplayer.analytics.finnpanel

import retrofit2.http.GET
import retrofit2.http.Query

interface FinnPanelRestApi {
    /**
     * A leading slash resolves against the host root, dropping any path in the base URL.
     */
    @GET("/")
    suspend fun sendDeviceId(@Query("device_id") deviceId: String)
}
