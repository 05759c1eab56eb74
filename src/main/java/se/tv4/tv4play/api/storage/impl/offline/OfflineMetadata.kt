package se.tv4.tv4play.api.storage.impl.offline

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * assetId is the sole primary key, so each asset has one row regardless of user or profile.
 * Optional text fields default to empty strings rather than null.
 */
@Entity
data class OfflineMetadata(
    @PrimaryKey val assetId: String,
    val programId: String = "",
    val userId: String = "",
    val profileId: String = "",
    val profileName: String = "",
    val profileImage: String = "",
    val programTitle: String = "",
    val programImage: String = "",
    val title: String,
    val description: String,
    val durationMs: Long,
    val durationReadable: String = "",
    val progressMs: Long,
    val imageUrl: String,
    val episodeNumber: Int = 0,
    val seasonTitle: String = "",
    val assetType: Int,
    val childContent: Boolean = false,
    val preDownloadState: Int = 0,
    val youboraVideoCategory: String = "",
    val youboraVideoId: String = "",
    val youboraVideoTitle: String = "",
)
