/*
 * Implements OfflineDatabase for Room: createOpenHelper wraps a delegate of schema callbacks in a
 * SQLite open helper that creates, drops, validates and opens the single OfflineLicense table,
 * while the other overrides describe that schema to the invalidation tracker and the migration
 * steps. offlineLicenseDao hands out one lazily built DAO per database object, and clearAllTables
 * empties the table away from the main thread.
 */
package se.tv4.nordicplayer.service.offline.storage.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class OfflineDatabase_Impl : OfflineDatabase() {
  /**
   * Set once under the lock in offlineLicenseDao; volatile so a thread reading it without the lock
   * sees a fully set reference.
   */
  @Volatile
  var licenseDaoImpl: OfflineLicenseDao_Impl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 2 must match the @Database version; on open Room compares the hash stored in
    // room_master_table with the strings passed after this delegate, the first of which is the
    // value createAllTables writes.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // asset_id is the primary key, drm_license is the only nullable column, and both
        // timestamps are NOT NULL. This must stay in step with the column list checked in onValidateSchema and
        // with the OfflineLicense entity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineLicense` (`asset_id` TEXT NOT NULL, `playable_until` INTEGER NOT NULL, `drm_license` BLOB, `drm_valid_to` INTEGER NOT NULL, PRIMARY KEY(`asset_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a03251b4300d9e53ccd90afeb8c4443')")
      }

      // On destructive migration the table is dropped, each registered callback's
      // onDestructiveMigration runs, and Room then rebuilds the schema through createAllTables.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `OfflineLicense`")
        val _callbacks = this@OfflineDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_item: RoomDatabase.Callback in _callbacks) {
            _item.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@OfflineDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_item: RoomDatabase.Callback in _callbacks) {
            _item.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before the invalidation tracker and the callbacks run, so both already
        // see the open database.
        this@OfflineDatabase_Impl.mDatabase = db
        this@OfflineDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks = this@OfflineDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_item: RoomDatabase.Callback in _callbacks) {
            _item.onOpen(db)
          }
        }
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Clears Room's FTS content sync triggers before a migration; nothing is needed
        // afterwards.
        dropFtsSyncTriggers(db)
      }

      // Builds the expected shape of OfflineLicense and compares it with what TableInfo.read finds
      // on disk; a difference in any column's type, nullability or primary key position fails
      // validation, with both shapes in the message.
      public override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsOfflineLicense: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        // Column arguments are name, SQL type, not-null flag, primary key position (0 when outside
        // the key), default value and origin.
        _columnsOfflineLicense.put("asset_id", TableInfo.Column("asset_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLicense.put("playable_until", TableInfo.Column("playable_until", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLicense.put("drm_license", TableInfo.Column("drm_license", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLicense.put("drm_valid_to", TableInfo.Column("drm_valid_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineLicense: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesOfflineLicense: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOfflineLicense: TableInfo = TableInfo("OfflineLicense", _columnsOfflineLicense,
            _foreignKeysOfflineLicense, _indicesOfflineLicense)
        val _existingOfflineLicense: TableInfo = TableInfo.read(_db, "OfflineLicense")
        if (!_infoOfflineLicense.equals(_existingOfflineLicense)) {
          return RoomOpenHelper.ValidationResult(false,
              "OfflineLicense(se.tv4.nordicplayer.service.offline.storage.database.OfflineLicense).\n Expected:\n" +
                  _infoOfflineLicense + "\n Found:\n" + _existingOfflineLicense)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "6a03251b4300d9e53ccd90afeb8c4443", "c51e2d20a450ccc9173d0906d80aa743")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The delete commits as one step; endTransaction in finally rolls it back if execSQL throws.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `OfflineLicense`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint moves pending pages into the main file so VACUUM can shrink it;
      // VACUUM is skipped while an outer transaction is open, as SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only OfflineLicense is observed; there are no shadow tables or views mapped onto it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineLicense")
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No automatic migrations exist, so schema changes depend on manual migrations or the
    // destructive fallback.
    val _autoMigrations: List<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    // The DAO needs no type converters, hence the empty list.
    _typeConvertersMap.put(OfflineLicenseDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking: the unlocked read serves the common case, and the second check inside
   * synchronized stops two threads that both saw null from building two DAOs.
   */
  public override fun offlineLicenseDao(): OfflineLicenseDao {
    if (licenseDaoImpl != null) {
      return licenseDaoImpl!!
    } else {
      synchronized(this) {
        if(licenseDaoImpl == null) {
          licenseDaoImpl = OfflineLicenseDao_Impl(this)
        }
        return licenseDaoImpl!!
      }
    }
  }
}
