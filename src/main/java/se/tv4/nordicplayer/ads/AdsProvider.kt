package se.tv4.nordicplayer.ads

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.StateFlow
import se.tv4.nordicplayer.video.LiveStreamInfo

/**
 * Interface representing an ad engine which works with a player. Used to load ads and handle them within the player
 * session.
 */
interface AdsProvider {
    val name: AdsProviderName
    val type: AdsProviderType
    val isAdPlaying: StateFlow<Boolean>
    val currentAd: StateFlow<AdState?>
    val adProgress: StateFlow<Long>
    val upcomingAdBreaks: StateFlow<List<UpcomingAdBreak>>
    val liveStreamInfo: LiveStreamInfo?

    /**
     * Maps a content position to the playback start position, accounting for ads.
     */
    fun resolveStartPosition(currentPositionMs: Long): Long

    fun resolveEndPosition(currentPositionMs: Long): Long

    /**
     * Suspends until ad breaks are fetched; call before relying on upcomingAdBreaks.
     */
    suspend fun fetchAdBreaks()

    /**
     * Ends the provider; further calls are not expected afterwards.
     */
    fun destroy()

    suspend fun loadAds(mediaItem: MediaItem): MediaItemWithPosition

    /**
     * Loads the ad shown while playback is paused; null when there is none.
     */
    suspend fun loadPauseAd(): PauseAd?

    fun sendPauseAdEvent(event: PauseAdEvent)

    fun sendAdEvent(event: AdEvent)
}
