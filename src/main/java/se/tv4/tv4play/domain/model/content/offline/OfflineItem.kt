/*
 * Models downloaded content as a sealed tree of profiles, programs that hold nested items, season
 * headers and playable episodes. The playables carry download progress, DRM validity and playback
 * limits, which toOfflineState reads.
 */
package se.tv4.tv4play.domain.model.content.offline

import java.time.LocalDateTime

import se.tv4.nordicplayer.service.offline.data.DownloadStatus
import se.tv4.nordicplayer.video.tracking.VideoTrackingMetadata

sealed class OfflineItem {
    /**
     * Every variant must supply this identifier, whatever its level in the tree.
     */
    abstract val uniqueKey: String

    data class OfflineProfile(
        override val uniqueKey: String,
        val name: String,
        val image: String,
        val userId: String,
        val profileId: String
    ) :
        OfflineItem()

    /**
     * items accepts any OfflineItem subtype, so seasons and playables can be nested under a
     * program.
     */
    data class OfflineProgram(
        override val uniqueKey: String,
        val programId: String,
        val title: String,
        val image: String,
        val userId: String,
        val profileId: String,
        val items: List<OfflineItem>
    ) :
        OfflineItem()

    data class OfflineSeason(override val uniqueKey: String, val title: String) :
        OfflineItem()

    /**
     * Carries its own profile and program fields, so a single playable stays self-contained
     * without its parent items.
     */
    data class OfflinePlayable(
        override val uniqueKey: String,
        val assetId: String,
        val programId: String,
        val userId: String,
        val profileId: String,
        val profileName: String,
        val profileImage: String,
        val programTitle: String,
        val programImage: String,
        val title: String,
        val description: String,
        val episodeNumber: Int,
        val seasonTitle: String,
        val imageUrl: String,
        val durationMs: Long,
        val durationReadable: String,
        val progressMs: Long,
        val drmValidTo: LocalDateTime,
        val playableTo: LocalDateTime,
        val preDownloadState: Int,
        val status: DownloadStatus,
        val percentDownload: Int,
        val sizeInBytes: Long,
        val videoTrackingMetadata: VideoTrackingMetadata?
    ) : OfflineItem()
}
