/*
 * Declares the Room database at schema version 2, holding OfflineLicense rows and handing out
 * their DAO.
 */
package se.tv4.nordicplayer.service.offline.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [OfflineLicense::class],
    version = 2
)
abstract class OfflineDatabase : RoomDatabase() {
    abstract fun offlineLicenseDao(): OfflineLicenseDao
}
