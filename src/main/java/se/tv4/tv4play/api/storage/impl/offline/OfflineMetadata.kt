package se.tv4.tv4play.api.storage.impl.offline

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * asset_id, user_id and profile_id together form the primary key, so each asset has one row per
 * user and profile.
 * Optional text fields default to empty strings rather than null.
 */
@Entity(tableName = "offline_metadata", primaryKeys = ["asset_id", "user_id", "profile_id"])
data class OfflineMetadata(
    @ColumnInfo(name = "asset_id") val assetId: String,
    @ColumnInfo(name = "program_id") val programId: String = "",
    @ColumnInfo(name = "user_id") val userId: String = "",
    @ColumnInfo(name = "profile_id") val profileId: String = "",
    @ColumnInfo(name = "profile_name") val profileName: String = "",
    @ColumnInfo(name = "profile_image") val profileImage: String = "",
    @ColumnInfo(name = "program_title") val programTitle: String = "",
    @ColumnInfo(name = "program_image") val programImage: String = "",
    val title: String,
    val description: String,
    @ColumnInfo(name = "duration_ms") val durationMs: Long,
    @ColumnInfo(name = "duration_readable") val durationReadable: String = "",
    @ColumnInfo(name = "progress_ms") val progressMs: Long,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "episode_number") val episodeNumber: Int = 0,
    @ColumnInfo(name = "season_title") val seasonTitle: String = "",
    @ColumnInfo(name = "asset_type") val assetType: Int,
    @ColumnInfo(name = "child_content") val childContent: Boolean = false,
    @ColumnInfo(name = "pre_download_state") val preDownloadState: Int = 0,
    @ColumnInfo(name = "youbora_video_category") val youboraVideoCategory: String = "",
    @ColumnInfo(name = "youbora_video_id") val youboraVideoId: String = "",
    @ColumnInfo(name = "youbora_video_title") val youboraVideoTitle: String = "",
)
