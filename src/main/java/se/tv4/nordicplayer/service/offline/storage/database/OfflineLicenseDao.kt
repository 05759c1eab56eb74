/*
 * Declares the blocking queries on the OfflineLicense table that OfflineLicenseDao_Impl carries
 * out.
 */
package se.tv4.nordicplayer.service.offline.storage.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OfflineLicenseDao {
    /**
     * An insert with an existing asset id overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(license: OfflineLicense)

    /**
     * SQLite matches column names regardless of case, so asset_Id reaches asset_id.
     */
    @Query("DELETE FROM offlinelicense WHERE asset_Id =:assetId")
    fun delete(assetId: String)

    @Query("SELECT * FROM offlinelicense WHERE asset_id =:assetId")
    fun getByAssetId(assetId: String): OfflineLicense?

    @Query("SELECT * FROM offlinelicense")
    fun getAll(): ArrayList<OfflineLicense>

    @Query("SELECT * FROM offlinelicense WHERE playable_until < :value or drm_valid_to < :value")
    fun getExpiredLicenses(value: Long): ArrayList<OfflineLicense>
}
