package se.tv4.nordicplayer.service

import se.tv4.nordicplayer.service.data.DrmLicenseResponse
import se.tv4.nordicplayer.service.data.PlayResponse
import se.tv4.nordicplayer.service.data.StreamInfoResponse
import se.tv4.nordicplayer.state.UnauthorizedException

/**
 * Contract the player uses for licence, play and stream lookups, separate from the raw Retrofit
 * interfaces.
 */
interface VideoService {
    /**
     * Callers must handle UnauthorizedException when the licence request is rejected.
     */
    @Throws(UnauthorizedException::class)
    suspend fun getDrmLicense(assetId: String, drm: String, service: String): DrmLicenseResponse

    suspend fun getPlay(assetId: String, extraPath: String, drm: String): PlayResponse

    /**
     * Takes a full URL rather than an asset id, so any host can be queried.
     */
    suspend fun getStreamInfo(url: String): StreamInfoResponse
}
