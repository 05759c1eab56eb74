/*
 * Suspending contract for three lookups: a DRM license for an asset, the playback details for an
 * asset, and live stream info read from a given URL.
 */
package se.tv4.nordicplayer.service

import se.tv4.nordicplayer.video.CastlabsLicense
import se.tv4.nordicplayer.video.LiveStreamInfo
import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.nordicplayer.state.UnauthorizedException

interface VideoService {
    /**
     * Only the license call declares UnauthorizedException, so only it surfaces that exception to
     * Java callers.
     */
    @Throws(UnauthorizedException::class)
    suspend fun getDrmLicense(assetId: String, token: String?, protocol: String?): CastlabsLicense?

    suspend fun getPlay(assetId: String, token: String?, overrideSource: String?): VideoPlayback

    suspend fun getStreamInfo(url: String): LiveStreamInfo
}
