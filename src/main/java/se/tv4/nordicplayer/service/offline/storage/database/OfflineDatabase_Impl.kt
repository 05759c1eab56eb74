package se.tv4.nordicplayer.service.offline.storage.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class OfflineDatabase_Impl : OfflineDatabase() {
  /**
   * Volatile, so a thread that skips the lock in offlineLicenseDao still sees a fully built
   * instance.
   */
  @Volatile
  var licenseDaoImpl: OfflineLicenseDao_Impl? = null

  public override fun f(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      public override fun a(db: FrameworkSQLiteDatabase) {
        // asset_id is the primary key, drm_license is the only nullable column, and both
        // timestamps are NOT NULL. This must stay in step with the column list checked in g and
        // with the OfflineLicense entity.
        db.v("CREATE TABLE IF NOT EXISTS `OfflineLicense` (`asset_id` TEXT NOT NULL, `playable_until` INTEGER NOT NULL, `drm_license` BLOB, `drm_valid_to` INTEGER NOT NULL, PRIMARY KEY(`asset_id`))")
        db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The identity hash in row 42 must equal the first hash passed to RoomOpenHelper below, or
        // the stored schema is taken as different.
        db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a03251b4300d9e53ccd90afeb8c4443')")
      }

      public override fun b(db: FrameworkSQLiteDatabase) {
        // Dropping the table discards every stored license; none are copied over.
        db.v("DROP TABLE IF EXISTS `OfflineLicense`")
        val _callbacks = this@OfflineDatabase_Impl.g
        if (_callbacks != null) {
          for (_item: RoomDatabase.Callback in _callbacks) {
            _item.javaClass
          }
        }
      }

      public override fun c(db: FrameworkSQLiteDatabase) {
        val _callbacks = this@OfflineDatabase_Impl.g
        if (_callbacks != null) {
          for (_item: RoomDatabase.Callback in _callbacks) {
            RoomDatabase.Callback.a(db);
          }
        }
      }

      public override fun d(db: FrameworkSQLiteDatabase) {
        this@OfflineDatabase_Impl.a = db
        this@OfflineDatabase_Impl.l(db)
        val _callbacks = this@OfflineDatabase_Impl.g
        if (_callbacks != null) {
          for (_item: RoomDatabase.Callback in _callbacks) {
            _item.b(db)
          }
        }
      }

      public override fun e(db: FrameworkSQLiteDatabase) {
      }

      public override fun f(db: FrameworkSQLiteDatabase) {
        DBUtil.a(db)
      }

      // Builds the expected OfflineLicense table (four columns, no foreign keys, no indices) and
      // compares it with what the opened database actually has.
      public override fun g(_db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsOfflineLicense: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsOfflineLicense.put("asset_id", TableInfo.Column("asset_id", 1, 1, "TEXT", true,
            null))
        _columnsOfflineLicense.put("playable_until", TableInfo.Column("playable_until", 0, 1,
            "INTEGER", true, null))
        _columnsOfflineLicense.put("drm_license", TableInfo.Column("drm_license", 0, 1, "BLOB",
            false, null))
        _columnsOfflineLicense.put("drm_valid_to", TableInfo.Column("drm_valid_to", 0, 1,
            "INTEGER", true, null))
        val _foreignKeysOfflineLicense: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesOfflineLicense: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOfflineLicense: TableInfo = TableInfo("OfflineLicense", _columnsOfflineLicense,
            _foreignKeysOfflineLicense, _indicesOfflineLicense)
        val _existingOfflineLicense: TableInfo = TableInfo.a(_db, "OfflineLicense")
        // On a mismatch, the message gives both the expected and the found table, and the false
        // flag marks the schema invalid.
        if (!_infoOfflineLicense.equals(_existingOfflineLicense)) {
          return RoomOpenHelper.ValidationResult(
              "OfflineLicense(se.tv4.nordicplayer.service.offline.storage.database.OfflineLicense).\n Expected:\n" +
                  _infoOfflineLicense + "\n Found:\n" + _existingOfflineLicense, false)
        }
        return RoomOpenHelper.ValidationResult(null, true)
      }
    }, "6a03251b4300d9e53ccd90afeb8c4443", "c51e2d20a450ccc9173d0906d80aa743")
    val _sqliteConfigBuilder: SupportSQLiteOpenHelper.Configuration.Builder =
        SupportSQLiteOpenHelper.Configuration.Companion.a(config.a)
    _sqliteConfigBuilder.b = config.b
    _sqliteConfigBuilder.c = _openCallback
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = _sqliteConfigBuilder.a()
    val _helper: SupportSQLiteOpenHelper = config.c.g(_sqliteConfig)
    return _helper
  }

  /**
   * Only the OfflineLicense table is tracked. There are no views or shadow tables to map.
   */
  public override fun e(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineLicense")
  }

  public override fun g(autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No automatic migrations are declared, so this list is always empty.
    val _autoMigrations: List<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun i(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * The DAO is registered with an empty list of type converters.
   */
  public override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(OfflineLicenseDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking creates at most one DAO per database instance. The unlocked read avoids
   * synchronizing once it exists.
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
