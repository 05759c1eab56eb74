/*
 * Retrofit interface for the two video backend calls: issuing a DRM license for an asset and
 * fetching its play data. Both send the same service, device, model, protocol and drm query
 * parameters. A null authorization value drops the header from the request.
 */
package se.tv4.nordicplayer.service.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

import se.tv4.nordicplayer.service.data.DrmLicenseResponse
import se.tv4.nordicplayer.service.data.PlayResponse

interface VideoApi {
    /**
     * Returns the parsed body directly, so a non-2xx status makes Retrofit throw HttpException.
     */
    @GET("drm/{assetId}/issue")
    suspend fun getDrmLicense(
        @Path("assetId") assetId: String,
        @Query("service") service: String,
        @Query("device") device: String,
        @Query("device_model") deviceModel: String,
        @Query("protocol") protocol: String,
        @Query("drm") drm: String,
        @Header("authorization") authorizationHeader: String?,
    ): DrmLicenseResponse

    /**
     * extraPath goes in unencoded right after assetId, so an empty extraPath gives play/123 and
     * "/x" gives play/123/x. The Response wrapper leaves status and headers to the caller.
     */
    @GET("play/{assetId}{extraPath}")
    suspend fun getPlay(
        @Path("assetId") assetId: String,
        @Path("extraPath", encoded = true) extraPath: String,
        @Query("service") service: String,
        @Query("device") device: String,
        @Query("device_model") deviceModel: String,
        @Query("protocol") protocol: String,
        @Query("drm") drm: String,
        @Query("capabilities") capabilities: String,
        @Header("authorization") authorizationHeader: String?,
    ): Response<PlayResponse>
}
