/*
 * Stores data for an AppDatabase in three SQLite tables through the Room library: per-user poll
 * preferences, per-user poll trigger consumption times, and per-profile offline download metadata.
 * createOpenHelper gives RoomOpenHelper a delegate that creates, drops and validates these tables
 * at schema version 7. The same delegate also hands the opened database to the invalidation
 * tracker, which watches the same three table names. Each of the three DAO getters lazily builds
 * one DAO bound to this database, using double-checked locking on the instance. clearAllTables
 * empties every table in one transaction and then compacts the file.
 */
package se.tv4.tv4play.api.storage.impl

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Collections

import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadataDao
import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadataDao_Impl
import se.tv4.tv4play.api.storage.impl.polls.dao.EliminationPollPreferenceDao
import se.tv4.tv4play.api.storage.impl.polls.dao.EliminationPollPreferenceDao_Impl
import se.tv4.tv4play.api.storage.impl.polls.dao.EliminationPollTriggerConsumptionDao
import se.tv4.tv4play.api.storage.impl.polls.dao.EliminationPollTriggerConsumptionDao_Impl

/**
 * Supplies the concrete schema and DAO instances for AppDatabase. The suppressions silence
 * warnings about the underscore class name and unchecked casts.
 */
@Suppress("ClassName", "RedundantSuppression", "UNCHECKED_CAST")
class AppDatabase_Impl : AppDatabase() {
    @Volatile
    @JvmField
    var preferenceDaoImpl: EliminationPollPreferenceDao_Impl? = null

    /**
     * Cached DAO for elimination_trigger_consumption. It is filled once by
     * getEliminationPollTriggerConsumptionDao under the same locking scheme as preferenceDaoImpl.
     */
    @Volatile
    @JvmField
    var triggerConsumptionDaoImpl: EliminationPollTriggerConsumptionDao_Impl? = null

    /**
     * Cached DAO for offline_metadata. It is filled once by getOfflineMetadataDao under the same
     * locking scheme as preferenceDaoImpl.
     */
    @Volatile
    @JvmField
    var offlineMetadataDaoImpl: OfflineMetadataDao_Impl? = null

    /**
     * The two empty maps declare no shadow tables and no views. Observers are notified only for
     * these three table names, so the names must stay identical to those in createAllTables.
     */
    public override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),
                "elimination_poll_preference", "elimination_trigger_consumption", "offline_metadata")

    /**
     * The returned helper creates, upgrades and opens the database file. Room calls the delegate's
     * hooks on each of those events.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 7 is the schema version. When the file's stored version differs, RoomOpenHelper runs
        // migrations, or falls back to dropAllTables followed by createAllTables when destructive
        // migration is allowed.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(7) {
            // Runs only for a new database file. It builds the three entity tables plus Room's
            // bookkeeping table.
            public override fun createAllTables(database: SupportSQLiteDatabase) {
                // userId alone is the primary key, so each user has at most one preference row.
                database.execSQL("CREATE TABLE IF NOT EXISTS `elimination_poll_preference` (`userId` TEXT NOT NULL, `shouldOpenAutomatically` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
                // Composite key: there is one row per (userId, pollId) pair, and it holds a single
                // lastConsumedAt value.
                database.execSQL("CREATE TABLE IF NOT EXISTS `elimination_trigger_consumption` (`userId` TEXT NOT NULL, `pollId` TEXT NOT NULL, `lastConsumedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `pollId`))")
                // The key is (asset_id, user_id, profile_id), so the same asset can be stored once
                // for each profile of each user. Every column is NOT NULL, so an entity must
                // supply a non-null value for all 22 fields.
                database.execSQL("CREATE TABLE IF NOT EXISTS `offline_metadata` (`asset_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `profile_id` TEXT NOT NULL, `profile_name` TEXT NOT NULL, `profile_image` TEXT NOT NULL, `program_title` TEXT NOT NULL, `program_image` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration_ms` INTEGER NOT NULL, `duration_readable` TEXT NOT NULL, `progress_ms` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `episode_number` INTEGER NOT NULL, `season_title` TEXT NOT NULL, `asset_type` INTEGER NOT NULL, `child_content` INTEGER NOT NULL, `pre_download_state` INTEGER NOT NULL, `youbora_video_category` TEXT NOT NULL, `youbora_video_id` TEXT NOT NULL, `youbora_video_title` TEXT NOT NULL, PRIMARY KEY(`asset_id`, `user_id`, `profile_id`))")
                // room_master_table keeps the schema identity hash written below. On later opens,
                // RoomOpenHelper compares it with the hash passed to its constructor to detect a
                // schema change that came without a version bump.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30cd6a13ae86f335c3dabf4a38cf65b9')")
            }

            // Deletes all stored data in the three tables. Registered callbacks are told
            // afterwards through onDestructiveMigration.
            public override fun dropAllTables(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `elimination_poll_preference`")
                database.execSQL("DROP TABLE IF EXISTS `elimination_trigger_consumption`")
                database.execSQL("DROP TABLE IF EXISTS `offline_metadata`")
                // mCallbacks is null when no callback was registered, so each loop in this
                // delegate is guarded.
                val _callbacks = this@AppDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(database)
                    }
                }
            }

            // Called once, after createAllTables, when the file is first created. It only forwards
            // the event to each registered callback.
            public override fun onCreate(database: SupportSQLiteDatabase) {
                val _callbacks = this@AppDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(database)
                    }
                }
            }

            public override fun onOpen(database: SupportSQLiteDatabase) {
                // mDatabase and the invalidation tracker are set up before user onOpen callbacks
                // run. This means those callbacks already see a usable, tracked database.
                this@AppDatabase_Impl.mDatabase = database
                this@AppDatabase_Impl.internalInitInvalidationTracker(database)
                val _callbacks = this@AppDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(database)
                    }
                }
            }

            // Drops full-text-search sync triggers before any migration runs. None of the three
            // tables here is an FTS table.
            public override fun onPreMigrate(database: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(database)
            }

            // Intentionally empty: these plain tables need no post-migration work.
            public override fun onPostMigrate(database: SupportSQLiteDatabase) {
            }

            // Compares the expected schema of each table with the one found in the database.
            public override fun onValidateSchema(database: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The fourth Column argument is the column's 1-based position in the primary key,
                // or 0 when it is not part of it. Here userId is position 1 and
                // shouldOpenAutomatically is 0.
                val _columnsEliminationPollPreferenceEntity: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(2)
                _columnsEliminationPollPreferenceEntity.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEliminationPollPreferenceEntity.put("shouldOpenAutomatically", TableInfo.Column("shouldOpenAutomatically", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEliminationPollPreferenceEntity: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesEliminationPollPreferenceEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoEliminationPollPreferenceEntity: TableInfo = TableInfo("elimination_poll_preference", _columnsEliminationPollPreferenceEntity, _foreignKeysEliminationPollPreferenceEntity, _indicesEliminationPollPreferenceEntity)
                // TableInfo.read builds the same description from the live database, so the two
                // objects can be compared.
                val _existingEliminationPollPreferenceEntity: TableInfo = TableInfo.read(database, "elimination_poll_preference")
                // Equality covers columns, foreign keys and indices. The first table that does not
                // match stops validation, and its expected-versus-found text becomes the failure
                // message reported when the database is opened.
                if (!_infoEliminationPollPreferenceEntity.equals(_existingEliminationPollPreferenceEntity)) {
                    return RoomOpenHelper.ValidationResult(false,
                        "elimination_poll_preference(se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollPreferenceEntity).\n Expected:\n${_infoEliminationPollPreferenceEntity}\n Found:\n${_existingEliminationPollPreferenceEntity}")
                }
                // userId and pollId carry key positions 1 and 2, matching PRIMARY KEY(`userId`,
                // `pollId`) in createAllTables.
                val _columnsEliminationPollTriggerConsumptionEntity: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(3)
                _columnsEliminationPollTriggerConsumptionEntity.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEliminationPollTriggerConsumptionEntity.put("pollId", TableInfo.Column("pollId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsEliminationPollTriggerConsumptionEntity.put("lastConsumedAt", TableInfo.Column("lastConsumedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysEliminationPollTriggerConsumptionEntity: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesEliminationPollTriggerConsumptionEntity: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(0)
                val _infoEliminationPollTriggerConsumptionEntity: TableInfo =
                        TableInfo("elimination_trigger_consumption",
                        _columnsEliminationPollTriggerConsumptionEntity,
                        _foreignKeysEliminationPollTriggerConsumptionEntity,
                        _indicesEliminationPollTriggerConsumptionEntity)
                val _existingEliminationPollTriggerConsumptionEntity: TableInfo =
                        TableInfo.read(database, "elimination_trigger_consumption")
                if (!_infoEliminationPollTriggerConsumptionEntity.equals(_existingEliminationPollTriggerConsumptionEntity)) {
                    return RoomOpenHelper.ValidationResult(false,
                        "elimination_trigger_consumption(se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollTriggerConsumptionEntity).\n Expected:\n${_infoEliminationPollTriggerConsumptionEntity}\n Found:\n${_existingEliminationPollTriggerConsumptionEntity}")
                }
                // All 22 columns are described. Key positions are asset_id 1, user_id 2 and
                // profile_id 3, following the PRIMARY KEY order in the CREATE statement, and every
                // other column is 0.
                val _columnsOfflineMetadata: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(22)
                _columnsOfflineMetadata.put("asset_id", TableInfo.Column("asset_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("program_id", TableInfo.Column("program_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("user_id", TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("profile_id", TableInfo.Column("profile_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("profile_name", TableInfo.Column("profile_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("profile_image", TableInfo.Column("profile_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("program_title", TableInfo.Column("program_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("program_image", TableInfo.Column("program_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("duration_ms", TableInfo.Column("duration_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("duration_readable", TableInfo.Column("duration_readable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("progress_ms", TableInfo.Column("progress_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("image_url", TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("episode_number", TableInfo.Column("episode_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("season_title", TableInfo.Column("season_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("asset_type", TableInfo.Column("asset_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("child_content", TableInfo.Column("child_content", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("pre_download_state", TableInfo.Column("pre_download_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("youbora_video_category", TableInfo.Column("youbora_video_category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("youbora_video_id", TableInfo.Column("youbora_video_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsOfflineMetadata.put("youbora_video_title", TableInfo.Column("youbora_video_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysOfflineMetadata: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesOfflineMetadata: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoOfflineMetadata: TableInfo = TableInfo("offline_metadata", _columnsOfflineMetadata, _foreignKeysOfflineMetadata, _indicesOfflineMetadata)
                val _existingOfflineMetadata: TableInfo = TableInfo.read(database, "offline_metadata")
                if (!_infoOfflineMetadata.equals(_existingOfflineMetadata)) {
                    return RoomOpenHelper.ValidationResult(false,
                        "offline_metadata(se.tv4.tv4play.api.storage.impl.offline.OfflineMetadata).\n Expected:\n${_infoOfflineMetadata}\n Found:\n${_existingOfflineMetadata}")
                }
                // Reached only after all three tables have matched their expected description.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "30cd6a13ae86f335c3dabf4a38cf65b9", "b7e214333d45e405a41f1cebb95a4763")
        // Opens the file named in config, or an in-memory database when the name is null.
        // RoomOpenHelper is installed as the SQLite callback, so create, upgrade and open events
        // all pass through the delegate above.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // Which SQLite implementation backs the helper depends on the factory carried in config.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Deletes every row while keeping the tables and schema. Calling it on the main thread makes
     * assertNotMainThread throw, unless main-thread queries were allowed for this database.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // The three deletes commit together or not at all. If any one fails, the transaction
            // ends without setTransactionSuccessful and is rolled back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `elimination_poll_preference`")
            _db.execSQL("DELETE FROM `elimination_trigger_consumption`")
            _db.execSQL("DELETE FROM `offline_metadata`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint and VACUUM sit in finally, so they also run after a failed delete.
            // VACUUM is skipped while an outer transaction is still open, because SQLite rejects
            // VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No automatic migrations are declared, so this returns an empty list regardless of the specs
     * passed in.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    /**
     * Empty, because no automatic migration needs a spec class.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * Each DAO maps to an empty list, meaning none of the three needs a type converter.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(EliminationPollPreferenceDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(EliminationPollTriggerConsumptionDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(OfflineMetadataDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Double-checked locking: the unlocked read returns an existing DAO without contention. Inside
     * the lock, the null check is repeated so that two threads racing past the first check still
     * create only one instance.
     */
    public override fun getEliminationPollPreferenceDao(): EliminationPollPreferenceDao {
        if (this.preferenceDaoImpl != null) {
            return this.preferenceDaoImpl!!
        } else {
            synchronized(this) {
                if(this.preferenceDaoImpl == null) {
                    this.preferenceDaoImpl = EliminationPollPreferenceDao_Impl(this)
                }
                return this.preferenceDaoImpl!!
            }
        }
    }

    /**
     * Same double-checked locking as getEliminationPollPreferenceDao, applied to
     * triggerConsumptionDaoImpl.
     */
    public override fun getEliminationPollTriggerConsumptionDao(): EliminationPollTriggerConsumptionDao {
        if (this.triggerConsumptionDaoImpl != null) {
            return this.triggerConsumptionDaoImpl!!
        } else {
            synchronized(this) {
                if(this.triggerConsumptionDaoImpl == null) {
                    this.triggerConsumptionDaoImpl = EliminationPollTriggerConsumptionDao_Impl(this)
                }
                return this.triggerConsumptionDaoImpl!!
            }
        }
    }

    /**
     * Same double-checked locking as getEliminationPollPreferenceDao, applied to
     * offlineMetadataDaoImpl.
     */
    public override fun getOfflineMetadataDao(): OfflineMetadataDao {
        if (this.offlineMetadataDaoImpl != null) {
            return this.offlineMetadataDaoImpl!!
        } else {
            synchronized(this) {
                if(this.offlineMetadataDaoImpl == null) {
                    this.offlineMetadataDaoImpl = OfflineMetadataDao_Impl(this)
                }
                return this.offlineMetadataDaoImpl!!
            }
        }
    }
}
