/*
 * Keeps offline license rows keyed by asset id through the Room DAO: saving writes a full row,
 * getEntry returns a whole row with its license bytes, the list readers strip rows down to
 * OfflineLicenseMetaData, and removal deletes by id.
 */
package se.tv4.nordicplayer.service.offline.storage

import android.content.Context
import androidx.room.Room
import se.tv4.nordicplayer.service.offline.storage.database.OfflineDatabase
import se.tv4.nordicplayer.service.offline.storage.database.OfflineLicense
import se.tv4.nordicplayer.service.offline.storage.database.OfflineLicenseDao

class OfflineLicenseStorageImpl(
    context: Context
) : OfflineLicenseStorage {

    /**
     * Each instance opens its own database object on offlineDB; queries may run on the main
     * thread, and a version change without a migration drops the table along with its stored
     * licenses.
     */
    val dao: OfflineLicenseDao = Room.databaseBuilder(
        context,
        OfflineDatabase::class.java, "offlineDB"
    ).allowMainThreadQueries()
        .fallbackToDestructiveMigration()
        .build().offlineLicenseDao()

    fun getAllMetaData(): ArrayList<OfflineLicenseMetaData> {
        val all = dao.getAll()
        return all.mapTo(ArrayList(all.size)) {
            OfflineLicenseMetaData(
                assetId = it.assetId,
                playableUntil = it.playableUntil,
                drmValidTo = it.drmValidTo
            )
        }
    }

    fun getEntry(assetId: String): OfflineLicense? = dao.getByAssetId(assetId)

    fun getEntries(): List<OfflineLicenseMetaData> = getAllMetaData()

    /**
     * Rows whose playable or DRM time lies before ttl: the entries housekeeping removes.
     */
    fun getActiveEntries(ttl: Long): List<OfflineLicense> = dao.getExpiredLicenses(ttl)

    fun removeEntry(assetId: String) {
        dao.delete(assetId)
    }

    /**
     * The DAO inserts with REPLACE, so saving an existing asset id overwrites its whole row,
     * including a null drmLicense.
     */
    fun saveOfflineMetaData(metaData: OfflineLicenseMetaData, drmLicense: ByteArray?) {
        dao.insert(OfflineLicense(metaData.playableUntil, metaData.drmValidTo, metaData.assetId, drmLicense))
    }
}
