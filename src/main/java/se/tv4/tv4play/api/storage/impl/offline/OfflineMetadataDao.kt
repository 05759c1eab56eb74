package se.tv4.tv4play.api.storage.impl.offline

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.util.ArrayList

/**
 * Room data access for the offline_metadata table; the list queries return an empty list, not
 * null, when nothing matches.
 */
@Dao
interface OfflineMetadataDao {
    /**
     * ABORT makes a second row with the same primary key fail with a constraint error instead of
     * replacing the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(metadata: OfflineMetadata)

    @Query("SELECT * FROM offline_metadata WHERE assetId = :assetId")
    fun findByAssetId(assetId: String): ArrayList<OfflineMetadata>

    /**
     * Returns null when no row matches; if several rows share asset, profile and type, only one of
     * them comes back.
     */
    @Query("SELECT * FROM offline_metadata WHERE assetId = :assetId AND profileId = :profileId AND type = :type")
    fun findOne(assetId: String, profileId: String, type: String): OfflineMetadata?

    @Query("SELECT * FROM offline_metadata")
    fun getAll(): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata WHERE profileId = :profileId")
    fun findByProfile(profileId: String): ArrayList<OfflineMetadata>

    /**
     * Parameter order in the method differs from the WHERE clause; Room binds by name, so the
     * order does not matter.
     */
    @Query("SELECT * FROM offline_metadata WHERE profileId = :profileId AND assetId = :assetId")
    fun findByAssetAndProfile(assetId: String, profileId: String): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata " +
            "WHERE assetId = :assetId AND status = :status")
    fun findByAssetAndStatus(assetId: String, status: String): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata WHERE status = :status")
    fun findByStatus(status: String): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata WHERE profileId = :profileId AND assetId = :assetId AND type = :type")
    fun findByAssetProfileAndType(assetId: String, profileId: String, type: String): ArrayList<OfflineMetadata>

    @Query("SELECT * FROM offline_metadata " +
            "WHERE assetId = :assetId AND (language IN (:language, :otherLanguage))")
    fun findByAssetAndLanguages(assetId: String, language: String, otherLanguage: String): ArrayList<OfflineMetadata>

    @Update
    fun updateMetadata(metadata: OfflineMetadata)

    /**
     * Touches only the size column and leaves the other fields unchanged; it does nothing if no
     * row matches.
     */
    @Query("UPDATE offline_metadata SET size = :size WHERE assetId = :assetId AND profileId = :profileId AND type = :type")
    fun updateSize(size: Long, assetId: String, profileId: String, type: String)

    @Query("DELETE FROM offline_metadata WHERE assetId = :assetId")
    fun deleteByAssetId(assetId: String)

    /**
     * Gives 0 when the asset has no rows, so it can serve as an existence check.
     */
    @Query("SELECT count(1) FROM offline_metadata WHERE assetId = :assetId")
    fun countByAssetId(assetId: String): Int
}
