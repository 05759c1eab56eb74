/*
 * Declares the Room queries over the offline_metadata table, whose rows describe offline assets
 * scoped by user_id, profile_id and asset_id and carry a playback progress_ms. Room generates the
 * implementation from the annotated SQL. None of these methods is suspend or returns an observable
 * type, so each runs its statement on the calling thread and returns when it finishes. Lists come
 * back sorted by profile, then asset type, program and season.
 */
package se.tv4.tv4play.api.storage.impl.offline

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.ArrayList

@Dao
interface OfflineMetadataDao {
    /**
     * Replaces a row that conflicts on a key instead of failing, so inserting the same asset again
     * overwrites its metadata.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: OfflineMetadata)

    /**
     * Matches asset_id alone, so rows for that asset under every user and profile are removed.
     */
    @Query("DELETE FROM offline_metadata WHERE asset_id = :id")
    fun deleteByAsset(id: String)

    /**
     * Room finds the row to delete by the primary key of the given item.
     */
    @Delete
    fun delete(item: OfflineMetadata)

    /**
     * Updates nothing if no row matches all three ids.
     */
    @Query("UPDATE offline_metadata SET progress_ms = :offlineProgress WHERE user_id = :userId and profile_id = :profileId and asset_id = :assetId")
    fun updateProgress(offlineProgress: Long, assetId: String, userId: String, profileId: String)

    @Query("SELECT * FROM offline_metadata order by profile_name, asset_type, program_title, season_title, title")
    fun getAll(): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata WHERE user_id = :userId and child_content = 1 order by profile_name, asset_type, program_title, season_title, title")
    fun getChildContentByUser(userId: String): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata WHERE user_id = :userId and profile_id = :profileId and program_id = :programId order by season_title, title")
    fun getByProgram(programId: String, userId: String, profileId: String): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata WHERE user_id = :userId and profile_id = :profileId order by asset_type, program_title, season_title, title")
    fun getByProfile(userId: String, profileId: String): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata WHERE user_id = :userId and profile_id = :profileId and program_id = :programId and child_content = 1 order by season_title, title")
    fun getChildContentByProgram(programId: String, userId: String, profileId: String): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata WHERE user_id = :userId and profile_id = :profileId and child_content = 1 order by asset_type, program_title, season_title, title")
    fun getChildContentByProfile(userId: String, profileId: String): ArrayList<OfflineMetadata>

    /**
     * Counts rows across all profiles of the user.
     */
    @Query("SELECT count(*) FROM offline_metadata WHERE user_id = :userId")
    fun countByUser(userId: String): Int

    /**
     * Room returns null when no row matches.
     */
    @Query("SELECT * FROM offline_metadata WHERE user_id = :userId and profile_id = :profileId and asset_id = :id")
    fun getByAssetForProfile(id: String, userId: String, profileId: String): OfflineMetadata?

    @Query("SELECT * FROM offline_metadata WHERE asset_id = :assetId")
    fun getByAsset(assetId: String): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata WHERE user_id = :id order by profile_name, asset_type, program_title, season_title, title")
    fun getByUser(id: String): ArrayList<OfflineMetadata>
}
