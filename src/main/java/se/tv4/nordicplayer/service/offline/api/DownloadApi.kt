/*
 * Retrofit call that fetches download details for one asset, with service, device, protocol and
 * DRM as query parameters.
 */
package se.tv4.nordicplayer.service.offline.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface DownloadApi {
    /**
     * Retrofit leaves the authorization header out when the value is null.
     */
    @GET("download/{assetId}")
    suspend fun getDownload(
        @Path("assetId") assetId: String,
        @Query("service") service: String,
        @Query("device") device: String,
        @Query("protocol") protocol: String,
        @Query("drm") drm: String,
        @Header("authorization") authorizationHeader: String?
    ): DownloadResponse
}
