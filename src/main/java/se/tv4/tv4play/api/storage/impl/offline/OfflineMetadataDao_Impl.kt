/*
 * Keeps one row of metadata per stored asset in the SQLite table offline_metadata through Room,
 * and turns each row back into an OfflineMetadata built from 22 columns. Writes use four objects
 * created once in init: an insert-or-replace adapter, a delete adapter that matches on asset, user
 * and profile, and two shared statements, one for deleting by asset and one for updating progress.
 * Each of the four write methods runs in its own transaction, which commits only if the statement
 * returns without throwing. Reads take a pooled RoomSQLiteQuery, bind their filters, walk the
 * cursor and build objects column by column, then close the cursor and release the query in
 * finally. Every method blocks the calling thread and calls assertNotSuspendingTransaction before
 * it touches the database.
 */
package se.tv4.tv4play.api.storage.impl.offline

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import se.tv4.tv4play.api.storage.impl.AppDatabase_Impl

/**
 * Implements OfflineMetadataDao on top of the database passed in as __db. Every statement, adapter
 * and query in the class is tied to that one instance, and the four prepared objects below are the
 * only other state that calls share.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class OfflineMetadataDao_Impl(
  val __db: AppDatabase_Impl,
) : OfflineMetadataDao {
  /**
   * Its insert() acquires the compiled INSERT OR REPLACE, fills it through bind() below and runs
   * it. A row that collides with an existing key therefore replaces that row instead of failing.
   */
  val __insertionAdapterOfOfflineMetadata: EntityInsertionAdapter<OfflineMetadata>

  /**
   * Removes the one row whose asset_id, user_id and profile_id equal the entity's. No other field
   * of the passed entity is read, so an outdated copy of an entity still deletes the current row.
   */
  val __deletionAdapterOfOfflineMetadata: EntityDeletionOrUpdateAdapter<OfflineMetadata>

  /**
   * Shared compiled DELETE that filters on asset_id alone. Each use must pair acquire with release
   * so the compiled statement can be used again by the next call.
   */
  val __preparedStmtOfDeleteByAsset: SharedSQLiteStatement

  /**
   * Shared compiled UPDATE that changes only progress_ms. It is acquired and released around every
   * updateProgress call.
   */
  val __preparedStmtOfUpdateProgress: SharedSQLiteStatement

  /**
   * All four vals must be assigned here before any method can use them. None of these objects
   * compiles its SQL yet; a SharedSQLiteStatement compiles through createQuery the first time it
   * is acquired.
   */
  init {
    this.__insertionAdapterOfOfflineMetadata = object : EntityInsertionAdapter<OfflineMetadata>(__db) {
      // The column list and the 22 placeholders are in the same order that bind() fills them. A
      // new column needs the column list, the placeholder count and every later bind index changed
      // together, otherwise values end up in the wrong columns.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `offline_metadata` (`asset_id`,`program_id`,`user_id`,`profile_id`,`profile_name`,`profile_image`,`program_title`,`program_image`,`title`,`description`,`duration_ms`,`duration_readable`,`progress_ms`,`image_url`,`episode_number`,`season_title`,`asset_type`,`child_content`,`pre_download_state`,`youbora_video_category`,`youbora_video_id`,`youbora_video_title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Indices are 1-based and follow the column list above: index 1 is asset_id and index 22 is
      // youbora_video_title. The adapter calls this once for each entity it inserts.
      public override fun bind(statement: SupportSQLiteStatement, entity: OfflineMetadata) {
        statement.bindString(1, entity.assetId)
        statement.bindString(2, entity.programId)
        statement.bindString(3, entity.userId)
        statement.bindString(4, entity.profileId)
        statement.bindString(5, entity.profileName)
        statement.bindString(6, entity.profileImage)
        statement.bindString(7, entity.programTitle)
        statement.bindString(8, entity.programImage)
        statement.bindString(9, entity.title)
        statement.bindString(10, entity.description)
        // durationMs is already a Long, so it is bound with no conversion and read back with
        // getLong.
        statement.bindLong(11, entity.durationMs)
        statement.bindString(12, entity.durationReadable)
        statement.bindLong(13, entity.progressMs)
        statement.bindString(14, entity.imageUrl)
        // The statement only takes 64-bit integers, so Int fields are widened with toLong. The
        // readers narrow them back with getInt.
        statement.bindLong(15, entity.episodeNumber.toLong())
        statement.bindString(16, entity.seasonTitle)
        statement.bindLong(17, entity.assetType.toLong())
        // SQLite has no boolean type, so childContent is stored as 1 for true and 0 for false. The
        // readers turn any non-zero value back into true, and the child-content queries filter on
        // 1.
        val _tmp: Int = if (entity.childContent) 1 else 0
        statement.bindLong(18, _tmp.toLong())
        // preDownloadState is stored as its plain Int value. Nothing in this class gives meaning
        // to particular numbers; they are only stored and read back.
        statement.bindLong(19, entity.preDownloadState.toLong())
        statement.bindString(20, entity.youboraVideoCategory)
        statement.bindString(21, entity.youboraVideoId)
        statement.bindString(22, entity.youboraVideoTitle)
      }
    }
    // The delete adapter builds its WHERE clause from the entity and ignores the remaining
    // columns.
    this.__deletionAdapterOfOfflineMetadata = object : EntityDeletionOrUpdateAdapter<OfflineMetadata>(__db) {
      // All three columns must match, so one asset saved under two profiles is two rows, and this
      // removes only the row for the entity's own profile.
      public override fun createQuery(): String = "DELETE FROM `offline_metadata` WHERE `asset_id` = ? AND `user_id` = ? AND `profile_id` = ?"

      // The bind order follows the WHERE clause: asset id at 1, user id at 2, profile id at 3.
      public override fun bind(statement: SupportSQLiteStatement, entity: OfflineMetadata) {
        statement.bindString(1, entity.assetId)
        statement.bindString(2, entity.userId)
        statement.bindString(3, entity.profileId)
      }
    }
    // Unlike the adapter above, this matches on asset id only. Example: an asset saved for
    // profiles A and B of one user and for one profile of another user loses all three rows in one
    // call.
    this.__preparedStmtOfDeleteByAsset = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM offline_metadata WHERE asset_id = ?"
        return _query
      }
    }
    this.__preparedStmtOfUpdateProgress = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // The placeholders run progress, user, profile, asset. updateProgress takes its parameters
        // in a different order and binds them in this SQL order.
        val _query: String = "UPDATE offline_metadata SET progress_ms = ? WHERE user_id = ? and profile_id = ? and asset_id = ?"
        return _query
      }
    }
  }

  /**
   * Wraps the adapter's insert in a transaction. setTransactionSuccessful is reached only if the
   * insert did not throw; endTransaction in finally then commits, or rolls back when the
   * transaction was never marked successful, and the exception still reaches the caller.
   */
  public override fun insert(item: OfflineMetadata): Unit {
    // Room's check that stops this blocking call from running inside a suspending transaction. It
    // runs before a transaction is opened, so a failure here leaves nothing to undo.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Because of OR REPLACE, a duplicate key does not throw: the old row is replaced by this one
      // in full. Example: inserting an entity with progressMs 0 over a stored row with progress_ms
      // 120000 leaves progress_ms at 0.
      __insertionAdapterOfOfflineMetadata.insert(item)
      __db.setTransactionSuccessful()
    } finally {
      // Must run on every path, or the database stays inside an open transaction on this thread.
      __db.endTransaction()
    }
  }

  /**
   * Removes every stored row for the asset id, whatever the user and profile. If no row matches,
   * the delete touches zero rows and no error is raised; the count is not returned to the caller.
   */
  public override fun deleteByAsset(id: String): Unit {
    __db.assertNotSuspendingTransaction()
    // acquire returns the shared compiled statement when it is free and a newly compiled one when
    // another call holds it. The outer finally gives it back.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByAsset.acquire()
    var _argIndex: Int = 1
    // The DELETE has one placeholder, so index 1 is the only binding.
    _stmt.bindString(_argIndex, id)
    try {
      // The transaction opens inside the outer try, so a failure while beginning it or while
      // executing still reaches the release below.
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of rows deleted; here that number is discarded.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Releasing marks the shared statement free again. Without it, every later call would have
      // to compile a statement of its own.
      __preparedStmtOfDeleteByAsset.release(_stmt)
    }
  }

  /**
   * Deletes the row that has the entity's asset, user and profile ids, through the adapter, inside
   * its own transaction. handle returns how many rows were removed, but the method drops that
   * count, so deleting a row that is not there passes silently.
   */
  public override fun delete(item: OfflineMetadata): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle binds the entity through the adapter's bind() and runs the DELETE once.
      __deletionAdapterOfOfflineMetadata.handle(item)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Writes only progress_ms on the row for this user, profile and asset, and leaves all other
   * columns as they are. When no row matches, nothing is inserted and the call still returns
   * normally, so progress for an asset that was never inserted is not stored.
   */
  public override fun updateProgress(
    offlineProgress: Long,
    assetId: String,
    userId: String,
    profileId: String,
  ): Unit {
    // The check comes before acquire, so a rejected call never holds the shared statement.
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateProgress.acquire()
    var _argIndex: Int = 1
    // Bind indices follow the SQL and not the parameter list: offlineProgress goes to 1, userId to
    // 2, profileId to 3 and assetId to 4. With the string arguments mixed up, the WHERE clause
    // would usually match no row, and nothing would report it.
    _stmt.bindLong(_argIndex, offlineProgress)
    _argIndex = 2
    _stmt.bindString(_argIndex, userId)
    _argIndex = 3
    _stmt.bindString(_argIndex, profileId)
    _argIndex = 4
    _stmt.bindString(_argIndex, assetId)
    try {
      __db.beginTransaction()
      try {
        // Updates zero or one row per matching user, profile and asset. The affected count is not
        // checked.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Releases the shared statement even when the update or the transaction threw.
      __preparedStmtOfUpdateProgress.release(_stmt)
    }
  }

  /**
   * Returns every row in the table for all users and profiles. An empty table gives an empty list,
   * never null.
   */
  public override fun getAll(): ArrayList<OfflineMetadata> {
    // Rows are sorted ascending by profile_name, then asset_type, program_title, season_title and
    // title. In SQLite, NULL comes before any value in ascending order. Example: two rows for
    // profile 'A' with asset_type 2 and 1 come out with 1 first, and a row whose profile_name is
    // NULL comes before both.
    val _sql: String = "SELECT * FROM offline_metadata order by profile_name, asset_type, program_title, season_title, title"
    // The second argument is the number of bind parameters in the SQL, here 0. The query object
    // comes from a shared pool and has to be released in finally.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Called after the pooled query is taken but before the database is read.
    __db.assertNotSuspendingTransaction()
    // Runs the SQL on __db and returns a cursor that must be closed. The try below starts straight
    // away so the finally can close it.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // Column positions are looked up by name once, before the loop, not once per row.
      // getColumnIndexOrThrow throws when a name is missing, so a table without any one of these
      // 22 columns fails here before a row is read.
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "program_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfProfileId: Int = getColumnIndexOrThrow(_cursor, "profile_id")
      val _cursorIndexOfProfileName: Int = getColumnIndexOrThrow(_cursor, "profile_name")
      val _cursorIndexOfProfileImage: Int = getColumnIndexOrThrow(_cursor, "profile_image")
      val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "program_title")
      val _cursorIndexOfProgramImage: Int = getColumnIndexOrThrow(_cursor, "program_image")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, "duration_ms")
      val _cursorIndexOfDurationReadable: Int = getColumnIndexOrThrow(_cursor, "duration_readable")
      val _cursorIndexOfProgressMs: Int = getColumnIndexOrThrow(_cursor, "progress_ms")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
      val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfSeasonTitle: Int = getColumnIndexOrThrow(_cursor, "season_title")
      val _cursorIndexOfAssetType: Int = getColumnIndexOrThrow(_cursor, "asset_type")
      val _cursorIndexOfChildContent: Int = getColumnIndexOrThrow(_cursor, "child_content")
      val _cursorIndexOfPreDownloadState: Int = getColumnIndexOrThrow(_cursor, "pre_download_state")
      val _cursorIndexOfYouboraVideoCategory: Int = getColumnIndexOrThrow(_cursor, "youbora_video_category")
      val _cursorIndexOfYouboraVideoId: Int = getColumnIndexOrThrow(_cursor, "youbora_video_id")
      val _cursorIndexOfYouboraVideoTitle: Int = getColumnIndexOrThrow(_cursor, "youbora_video_title")
      // Sized to the cursor's row count. With zero rows the loop below never runs and the empty
      // list is returned.
      val _result: ArrayList<OfflineMetadata> = ArrayList<OfflineMetadata>(_cursor.count)
      // The cursor starts before the first row, so the first moveToNext goes to row 0; it returns
      // false once the cursor moves past the last row.
      while (_cursor.moveToNext()) {
        val _item: OfflineMetadata
        val _tmpAssetId: String
        // The local is declared as a non-null String because asset_id is part of the key that the
        // delete adapter matches on.
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        // Columns read into String? locals can hold NULL in the table, and the value goes to the
        // constructor as it is.
        val _tmpProgramId: String?
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpProfileId: String
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId)
        val _tmpProfileName: String?
        _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName)
        val _tmpProfileImage: String?
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage)
        val _tmpProgramTitle: String?
        _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
        val _tmpProgramImage: String?
        _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage)
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String?
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        // Durations and progress are read as 64-bit values, the same width that bind() wrote.
        val _tmpDurationMs: Long
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs)
        val _tmpDurationReadable: String?
        _tmpDurationReadable = _cursor.getString(_cursorIndexOfDurationReadable)
        val _tmpProgressMs: Long
        _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs)
        val _tmpImageUrl: String?
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
        // getInt narrows the stored integer; the values stored came from Int fields, so they fit.
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpSeasonTitle: String?
        _tmpSeasonTitle = _cursor.getString(_cursorIndexOfSeasonTitle)
        val _tmpAssetType: Int
        _tmpAssetType = _cursor.getInt(_cursorIndexOfAssetType)
        // Reverses the 1/0 encoding from bind(): any non-zero stored value reads as true, not only
        // 1.
        val _tmpChildContent: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfChildContent)
        _tmpChildContent = _tmp != 0
        val _tmpPreDownloadState: Int
        _tmpPreDownloadState = _cursor.getInt(_cursorIndexOfPreDownloadState)
        val _tmpYouboraVideoCategory: String?
        _tmpYouboraVideoCategory = _cursor.getString(_cursorIndexOfYouboraVideoCategory)
        val _tmpYouboraVideoId: String?
        _tmpYouboraVideoId = _cursor.getString(_cursorIndexOfYouboraVideoId)
        val _tmpYouboraVideoTitle: String?
        _tmpYouboraVideoTitle = _cursor.getString(_cursorIndexOfYouboraVideoTitle)
        // The arguments are positional and follow the insert column order. Swapping two neighbours
        // of the same type, such as programTitle and programImage, which are both String?, would
        // compile and silently put each value in the other field.
        _item =
            OfflineMetadata(_tmpAssetId,_tmpProgramId,_tmpUserId,_tmpProfileId,_tmpProfileName,_tmpProfileImage,_tmpProgramTitle,_tmpProgramImage,_tmpTitle,_tmpDescription,_tmpDurationMs,_tmpDurationReadable,_tmpProgressMs,_tmpImageUrl,_tmpEpisodeNumber,_tmpSeasonTitle,_tmpAssetType,_tmpChildContent,_tmpPreDownloadState,_tmpYouboraVideoCategory,_tmpYouboraVideoId,_tmpYouboraVideoTitle)
        _result.add(_item)
      }
      // The return sits inside try, so the finally below still closes the cursor and releases the
      // query before the caller gets the list.
      return _result
    } finally {
      // Closing frees the cursor's resources. It has to happen on both the normal and the
      // exception path.
      _cursor.close()
      // Puts the query object back into the shared pool; it must not be used after this.
      _statement.release()
    }
  }

  /**
   * Like getAll, but limited to one user's rows where child_content is stored as 1, across every
   * profile of that user. The sort keys are the same as in getAll.
   */
  public override fun getChildContentByUser(userId: String): ArrayList<OfflineMetadata> {
    val _sql: String = "SELECT * FROM offline_metadata WHERE user_id = ? and child_content = ? order by profile_name, asset_type, program_title, season_title, title"
    // Two placeholders: the user id and the child_content flag.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // The user id goes to index 1, matching the first ? in the WHERE clause.
    _statement.bindString(_argIndex, userId)
    _argIndex = 2
    // The flag is fixed to true, so this always binds 1. Rows stored with 0 never match.
    val _tmp: Int = if (true) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    __db.assertNotSuspendingTransaction()
    // No transaction is opened for this read; the SELECT runs as a single statement.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // The same 22 name lookups as in getAll. They are done for every query because each method
      // gets its own cursor.
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "program_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfProfileId: Int = getColumnIndexOrThrow(_cursor, "profile_id")
      val _cursorIndexOfProfileName: Int = getColumnIndexOrThrow(_cursor, "profile_name")
      val _cursorIndexOfProfileImage: Int = getColumnIndexOrThrow(_cursor, "profile_image")
      val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "program_title")
      val _cursorIndexOfProgramImage: Int = getColumnIndexOrThrow(_cursor, "program_image")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, "duration_ms")
      val _cursorIndexOfDurationReadable: Int = getColumnIndexOrThrow(_cursor, "duration_readable")
      val _cursorIndexOfProgressMs: Int = getColumnIndexOrThrow(_cursor, "progress_ms")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
      val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfSeasonTitle: Int = getColumnIndexOrThrow(_cursor, "season_title")
      val _cursorIndexOfAssetType: Int = getColumnIndexOrThrow(_cursor, "asset_type")
      val _cursorIndexOfChildContent: Int = getColumnIndexOrThrow(_cursor, "child_content")
      val _cursorIndexOfPreDownloadState: Int = getColumnIndexOrThrow(_cursor, "pre_download_state")
      val _cursorIndexOfYouboraVideoCategory: Int = getColumnIndexOrThrow(_cursor, "youbora_video_category")
      val _cursorIndexOfYouboraVideoId: Int = getColumnIndexOrThrow(_cursor, "youbora_video_id")
      val _cursorIndexOfYouboraVideoTitle: Int = getColumnIndexOrThrow(_cursor, "youbora_video_title")
      // Stays empty when the user has no child-content rows.
      val _result: ArrayList<OfflineMetadata> = ArrayList<OfflineMetadata>(_cursor.count)
      // Each pass builds one OfflineMetadata from the current row.
      while (_cursor.moveToNext()) {
        val _item: OfflineMetadata
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpProgramId: String?
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpProfileId: String
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId)
        val _tmpProfileName: String?
        _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName)
        val _tmpProfileImage: String?
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage)
        val _tmpProgramTitle: String?
        _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
        val _tmpProgramImage: String?
        _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage)
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String?
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpDurationMs: Long
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs)
        val _tmpDurationReadable: String?
        _tmpDurationReadable = _cursor.getString(_cursorIndexOfDurationReadable)
        val _tmpProgressMs: Long
        _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs)
        val _tmpImageUrl: String?
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpSeasonTitle: String?
        _tmpSeasonTitle = _cursor.getString(_cursorIndexOfSeasonTitle)
        val _tmpAssetType: Int
        _tmpAssetType = _cursor.getInt(_cursorIndexOfAssetType)
        val _tmpChildContent: Boolean
        // _tmp_1 is a separate name because _tmp already holds the bound flag. Given the WHERE
        // clause, the value read here is 1 for every returned row, so _tmpChildContent is true.
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfChildContent)
        _tmpChildContent = _tmp_1 != 0
        val _tmpPreDownloadState: Int
        _tmpPreDownloadState = _cursor.getInt(_cursorIndexOfPreDownloadState)
        val _tmpYouboraVideoCategory: String?
        _tmpYouboraVideoCategory = _cursor.getString(_cursorIndexOfYouboraVideoCategory)
        val _tmpYouboraVideoId: String?
        _tmpYouboraVideoId = _cursor.getString(_cursorIndexOfYouboraVideoId)
        val _tmpYouboraVideoTitle: String?
        _tmpYouboraVideoTitle = _cursor.getString(_cursorIndexOfYouboraVideoTitle)
        // The same positional constructor call as in getAll, so both must change together if the
        // constructor does.
        _item =
            OfflineMetadata(_tmpAssetId,_tmpProgramId,_tmpUserId,_tmpProfileId,_tmpProfileName,_tmpProfileImage,_tmpProgramTitle,_tmpProgramImage,_tmpTitle,_tmpDescription,_tmpDurationMs,_tmpDurationReadable,_tmpProgressMs,_tmpImageUrl,_tmpEpisodeNumber,_tmpSeasonTitle,_tmpAssetType,_tmpChildContent,_tmpPreDownloadState,_tmpYouboraVideoCategory,_tmpYouboraVideoId,_tmpYouboraVideoTitle)
        _result.add(_item)
      }
      // The list keeps the SQL sort order, because rows are added in cursor order.
      return _result
    } finally {
      // Closes the cursor before releasing the query object, the same order the other read methods
      // use.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns one profile's rows for one program, sorted by season_title and then title, so rows
   * come grouped by season. The parameters arrive as program, user, profile but are bound as user,
   * profile, program.
   */
  public override fun getByProgram(
    programId: String,
    userId: String,
    profileId: String,
  ): ArrayList<OfflineMetadata> {
    // season_title and title are compared as text, character by character. Example: 'Season 10'
    // sorts before 'Season 2' because '1' is less than '2'.
    val _sql: String = "SELECT * FROM offline_metadata WHERE user_id = ? and profile_id = ? and program_id = ? order by season_title, title"
    // Three placeholders, filled in the order of the WHERE clause.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    // userId goes to 1, profileId to 2, programId to 3, whatever order the parameters have in the
    // signature.
    _statement.bindString(_argIndex, userId)
    _argIndex = 2
    _statement.bindString(_argIndex, profileId)
    _argIndex = 3
    // A program with no stored rows for this user and profile gives an empty list.
    _statement.bindString(_argIndex, programId)
    __db.assertNotSuspendingTransaction()
    // The query runs only after all three values are bound; a placeholder left unbound would
    // compare as NULL and match nothing.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // The same column lookups as the other list queries; a missing column throws before any row
      // is read.
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "program_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfProfileId: Int = getColumnIndexOrThrow(_cursor, "profile_id")
      val _cursorIndexOfProfileName: Int = getColumnIndexOrThrow(_cursor, "profile_name")
      val _cursorIndexOfProfileImage: Int = getColumnIndexOrThrow(_cursor, "profile_image")
      val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "program_title")
      val _cursorIndexOfProgramImage: Int = getColumnIndexOrThrow(_cursor, "program_image")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, "duration_ms")
      val _cursorIndexOfDurationReadable: Int = getColumnIndexOrThrow(_cursor, "duration_readable")
      val _cursorIndexOfProgressMs: Int = getColumnIndexOrThrow(_cursor, "progress_ms")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
      val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfSeasonTitle: Int = getColumnIndexOrThrow(_cursor, "season_title")
      val _cursorIndexOfAssetType: Int = getColumnIndexOrThrow(_cursor, "asset_type")
      val _cursorIndexOfChildContent: Int = getColumnIndexOrThrow(_cursor, "child_content")
      val _cursorIndexOfPreDownloadState: Int = getColumnIndexOrThrow(_cursor, "pre_download_state")
      val _cursorIndexOfYouboraVideoCategory: Int = getColumnIndexOrThrow(_cursor, "youbora_video_category")
      val _cursorIndexOfYouboraVideoId: Int = getColumnIndexOrThrow(_cursor, "youbora_video_id")
      val _cursorIndexOfYouboraVideoTitle: Int = getColumnIndexOrThrow(_cursor, "youbora_video_title")
      // Sized to the number of matching rows, which can be zero.
      val _result: ArrayList<OfflineMetadata> = ArrayList<OfflineMetadata>(_cursor.count)
      // Rows arrive already sorted by season_title and title, so no sorting is done in Kotlin.
      while (_cursor.moveToNext()) {
        val _item: OfflineMetadata
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpProgramId: String?
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpProfileId: String
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId)
        val _tmpProfileName: String?
        _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName)
        val _tmpProfileImage: String?
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage)
        val _tmpProgramTitle: String?
        _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
        val _tmpProgramImage: String?
        _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage)
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String?
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpDurationMs: Long
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs)
        val _tmpDurationReadable: String?
        _tmpDurationReadable = _cursor.getString(_cursorIndexOfDurationReadable)
        val _tmpProgressMs: Long
        _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs)
        val _tmpImageUrl: String?
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpSeasonTitle: String?
        _tmpSeasonTitle = _cursor.getString(_cursorIndexOfSeasonTitle)
        val _tmpAssetType: Int
        _tmpAssetType = _cursor.getInt(_cursorIndexOfAssetType)
        val _tmpChildContent: Boolean
        // child_content is decoded here but not filtered on, so rows with either value are
        // returned.
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfChildContent)
        _tmpChildContent = _tmp != 0
        val _tmpPreDownloadState: Int
        _tmpPreDownloadState = _cursor.getInt(_cursorIndexOfPreDownloadState)
        val _tmpYouboraVideoCategory: String?
        _tmpYouboraVideoCategory = _cursor.getString(_cursorIndexOfYouboraVideoCategory)
        val _tmpYouboraVideoId: String?
        _tmpYouboraVideoId = _cursor.getString(_cursorIndexOfYouboraVideoId)
        val _tmpYouboraVideoTitle: String?
        _tmpYouboraVideoTitle = _cursor.getString(_cursorIndexOfYouboraVideoTitle)
        // Builds the item with the same positional argument order as every other reader in the
        // class.
        _item =
            OfflineMetadata(_tmpAssetId,_tmpProgramId,_tmpUserId,_tmpProfileId,_tmpProfileName,_tmpProfileImage,_tmpProgramTitle,_tmpProgramImage,_tmpTitle,_tmpDescription,_tmpDurationMs,_tmpDurationReadable,_tmpProgressMs,_tmpImageUrl,_tmpEpisodeNumber,_tmpSeasonTitle,_tmpAssetType,_tmpChildContent,_tmpPreDownloadState,_tmpYouboraVideoCategory,_tmpYouboraVideoId,_tmpYouboraVideoTitle)
        _result.add(_item)
      }
      // The returned list belongs to the caller; nothing in the class keeps a reference to it.
      return _result
    } finally {
      // Runs even when a column lookup throws, so the cursor is never left open.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every row for one user and profile, child content or not. The sort starts at
   * asset_type, because all rows share one profile and profile_name would not change the order.
   */
  public override fun getByProfile(userId: String, profileId: String): ArrayList<OfflineMetadata> {
    // Sort example: rows with asset_type 1 come before asset_type 2; within one type they go by
    // program_title, then season_title, then title.
    val _sql: String = "SELECT * FROM offline_metadata WHERE user_id = ? and profile_id = ? order by asset_type, program_title, season_title, title"
    // Two placeholders, for the user id and the profile id.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // userId to 1 and profileId to 2, as in the WHERE clause.
    _statement.bindString(_argIndex, userId)
    _argIndex = 2
    _statement.bindString(_argIndex, profileId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // The same column lookups as in the other list queries.
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "program_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfProfileId: Int = getColumnIndexOrThrow(_cursor, "profile_id")
      val _cursorIndexOfProfileName: Int = getColumnIndexOrThrow(_cursor, "profile_name")
      val _cursorIndexOfProfileImage: Int = getColumnIndexOrThrow(_cursor, "profile_image")
      val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "program_title")
      val _cursorIndexOfProgramImage: Int = getColumnIndexOrThrow(_cursor, "program_image")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, "duration_ms")
      val _cursorIndexOfDurationReadable: Int = getColumnIndexOrThrow(_cursor, "duration_readable")
      val _cursorIndexOfProgressMs: Int = getColumnIndexOrThrow(_cursor, "progress_ms")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
      val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfSeasonTitle: Int = getColumnIndexOrThrow(_cursor, "season_title")
      val _cursorIndexOfAssetType: Int = getColumnIndexOrThrow(_cursor, "asset_type")
      val _cursorIndexOfChildContent: Int = getColumnIndexOrThrow(_cursor, "child_content")
      val _cursorIndexOfPreDownloadState: Int = getColumnIndexOrThrow(_cursor, "pre_download_state")
      val _cursorIndexOfYouboraVideoCategory: Int = getColumnIndexOrThrow(_cursor, "youbora_video_category")
      val _cursorIndexOfYouboraVideoId: Int = getColumnIndexOrThrow(_cursor, "youbora_video_id")
      val _cursorIndexOfYouboraVideoTitle: Int = getColumnIndexOrThrow(_cursor, "youbora_video_title")
      // Empty for a profile that has nothing stored.
      val _result: ArrayList<OfflineMetadata> = ArrayList<OfflineMetadata>(_cursor.count)
      // One OfflineMetadata is added to the list for each row.
      while (_cursor.moveToNext()) {
        val _item: OfflineMetadata
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpProgramId: String?
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpProfileId: String
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId)
        val _tmpProfileName: String?
        _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName)
        val _tmpProfileImage: String?
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage)
        val _tmpProgramTitle: String?
        _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
        val _tmpProgramImage: String?
        _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage)
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String?
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpDurationMs: Long
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs)
        val _tmpDurationReadable: String?
        _tmpDurationReadable = _cursor.getString(_cursorIndexOfDurationReadable)
        val _tmpProgressMs: Long
        _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs)
        val _tmpImageUrl: String?
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpSeasonTitle: String?
        _tmpSeasonTitle = _cursor.getString(_cursorIndexOfSeasonTitle)
        val _tmpAssetType: Int
        _tmpAssetType = _cursor.getInt(_cursorIndexOfAssetType)
        val _tmpChildContent: Boolean
        // 0 reads as false and any other stored value as true.
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfChildContent)
        _tmpChildContent = _tmp != 0
        val _tmpPreDownloadState: Int
        _tmpPreDownloadState = _cursor.getInt(_cursorIndexOfPreDownloadState)
        val _tmpYouboraVideoCategory: String?
        _tmpYouboraVideoCategory = _cursor.getString(_cursorIndexOfYouboraVideoCategory)
        val _tmpYouboraVideoId: String?
        _tmpYouboraVideoId = _cursor.getString(_cursorIndexOfYouboraVideoId)
        val _tmpYouboraVideoTitle: String?
        _tmpYouboraVideoTitle = _cursor.getString(_cursorIndexOfYouboraVideoTitle)
        // The same positional constructor mapping as in the other readers.
        _item =
            OfflineMetadata(_tmpAssetId,_tmpProgramId,_tmpUserId,_tmpProfileId,_tmpProfileName,_tmpProfileImage,_tmpProgramTitle,_tmpProgramImage,_tmpTitle,_tmpDescription,_tmpDurationMs,_tmpDurationReadable,_tmpProgressMs,_tmpImageUrl,_tmpEpisodeNumber,_tmpSeasonTitle,_tmpAssetType,_tmpChildContent,_tmpPreDownloadState,_tmpYouboraVideoCategory,_tmpYouboraVideoId,_tmpYouboraVideoTitle)
        _result.add(_item)
      }
      // Returned in SQL order: asset_type first, then title fields.
      return _result
    } finally {
      // The cursor is closed first, then the query goes back to the pool.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * The narrowest list query: one program for one user and profile, with child-content rows only.
   * Its four placeholders are filled in SQL order, user, profile, program and then the constant 1.
   */
  public override fun getChildContentByProgram(
    programId: String,
    userId: String,
    profileId: String,
  ): ArrayList<OfflineMetadata> {
    // Sorted by season_title and then title, like getByProgram, which returns the same rows
    // without the child_content filter.
    val _sql: String = "SELECT * FROM offline_metadata WHERE user_id = ? and profile_id = ? and program_id = ? and child_content = ? order by season_title, title"
    // Four placeholders; the count must match the number of ? in the SQL.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
    var _argIndex: Int = 1
    // userId to 1, profileId to 2, programId to 3.
    _statement.bindString(_argIndex, userId)
    _argIndex = 2
    _statement.bindString(_argIndex, profileId)
    _argIndex = 3
    _statement.bindString(_argIndex, programId)
    _argIndex = 4
    // The flag is fixed to true, so index 4 always gets 1 and only child-content rows are
    // returned.
    val _tmp: Int = if (true) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    // Called after the bindings and before the database is read, as in every other reader.
    __db.assertNotSuspendingTransaction()
    // No transaction; the SELECT runs by itself.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // The same 22 lookups by name as the other queries.
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "program_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfProfileId: Int = getColumnIndexOrThrow(_cursor, "profile_id")
      val _cursorIndexOfProfileName: Int = getColumnIndexOrThrow(_cursor, "profile_name")
      val _cursorIndexOfProfileImage: Int = getColumnIndexOrThrow(_cursor, "profile_image")
      val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "program_title")
      val _cursorIndexOfProgramImage: Int = getColumnIndexOrThrow(_cursor, "program_image")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, "duration_ms")
      val _cursorIndexOfDurationReadable: Int = getColumnIndexOrThrow(_cursor, "duration_readable")
      val _cursorIndexOfProgressMs: Int = getColumnIndexOrThrow(_cursor, "progress_ms")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
      val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfSeasonTitle: Int = getColumnIndexOrThrow(_cursor, "season_title")
      val _cursorIndexOfAssetType: Int = getColumnIndexOrThrow(_cursor, "asset_type")
      val _cursorIndexOfChildContent: Int = getColumnIndexOrThrow(_cursor, "child_content")
      val _cursorIndexOfPreDownloadState: Int = getColumnIndexOrThrow(_cursor, "pre_download_state")
      val _cursorIndexOfYouboraVideoCategory: Int = getColumnIndexOrThrow(_cursor, "youbora_video_category")
      val _cursorIndexOfYouboraVideoId: Int = getColumnIndexOrThrow(_cursor, "youbora_video_id")
      val _cursorIndexOfYouboraVideoTitle: Int = getColumnIndexOrThrow(_cursor, "youbora_video_title")
      // Empty when the program has no child-content rows for this profile.
      val _result: ArrayList<OfflineMetadata> = ArrayList<OfflineMetadata>(_cursor.count)
      // Walks the filtered and sorted rows in order.
      while (_cursor.moveToNext()) {
        val _item: OfflineMetadata
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpProgramId: String?
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpProfileId: String
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId)
        val _tmpProfileName: String?
        _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName)
        val _tmpProfileImage: String?
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage)
        val _tmpProgramTitle: String?
        _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
        val _tmpProgramImage: String?
        _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage)
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String?
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpDurationMs: Long
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs)
        val _tmpDurationReadable: String?
        _tmpDurationReadable = _cursor.getString(_cursorIndexOfDurationReadable)
        val _tmpProgressMs: Long
        _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs)
        val _tmpImageUrl: String?
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpSeasonTitle: String?
        _tmpSeasonTitle = _cursor.getString(_cursorIndexOfSeasonTitle)
        val _tmpAssetType: Int
        _tmpAssetType = _cursor.getInt(_cursorIndexOfAssetType)
        val _tmpChildContent: Boolean
        // Given the filter, this is 1 for every returned row and decodes to true.
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfChildContent)
        _tmpChildContent = _tmp_1 != 0
        val _tmpPreDownloadState: Int
        _tmpPreDownloadState = _cursor.getInt(_cursorIndexOfPreDownloadState)
        val _tmpYouboraVideoCategory: String?
        _tmpYouboraVideoCategory = _cursor.getString(_cursorIndexOfYouboraVideoCategory)
        val _tmpYouboraVideoId: String?
        _tmpYouboraVideoId = _cursor.getString(_cursorIndexOfYouboraVideoId)
        val _tmpYouboraVideoTitle: String?
        _tmpYouboraVideoTitle = _cursor.getString(_cursorIndexOfYouboraVideoTitle)
        // The same constructor argument order as the other readers.
        _item =
            OfflineMetadata(_tmpAssetId,_tmpProgramId,_tmpUserId,_tmpProfileId,_tmpProfileName,_tmpProfileImage,_tmpProgramTitle,_tmpProgramImage,_tmpTitle,_tmpDescription,_tmpDurationMs,_tmpDurationReadable,_tmpProgressMs,_tmpImageUrl,_tmpEpisodeNumber,_tmpSeasonTitle,_tmpAssetType,_tmpChildContent,_tmpPreDownloadState,_tmpYouboraVideoCategory,_tmpYouboraVideoId,_tmpYouboraVideoTitle)
        _result.add(_item)
      }
      // Sorted by season and then title, as the ORDER BY states.
      return _result
    } finally {
      // Runs on every exit path from the try.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns one user and profile's child-content rows over all programs. It is the child-only form
   * of getByProfile and uses the same sort keys.
   */
  public override fun getChildContentByProfile(
    userId: String,
    profileId: String,
  ): ArrayList<OfflineMetadata> {
    // Sort example: with asset_type 1 and 2 present, all type 1 rows come first, each group then
    // ordered by program_title, season_title and title.
    val _sql: String = "SELECT * FROM offline_metadata WHERE user_id = ? and profile_id = ? and child_content = ? order by asset_type, program_title, season_title, title"
    // Three placeholders: user, profile and the child_content flag.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    // userId to 1 and profileId to 2.
    _statement.bindString(_argIndex, userId)
    _argIndex = 2
    _statement.bindString(_argIndex, profileId)
    _argIndex = 3
    // The flag is fixed to true, so index 3 always gets 1.
    val _tmp: Int = if (true) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    __db.assertNotSuspendingTransaction()
    // The cursor holds only matching rows.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // The same column lookups as in the other readers.
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "program_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfProfileId: Int = getColumnIndexOrThrow(_cursor, "profile_id")
      val _cursorIndexOfProfileName: Int = getColumnIndexOrThrow(_cursor, "profile_name")
      val _cursorIndexOfProfileImage: Int = getColumnIndexOrThrow(_cursor, "profile_image")
      val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "program_title")
      val _cursorIndexOfProgramImage: Int = getColumnIndexOrThrow(_cursor, "program_image")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, "duration_ms")
      val _cursorIndexOfDurationReadable: Int = getColumnIndexOrThrow(_cursor, "duration_readable")
      val _cursorIndexOfProgressMs: Int = getColumnIndexOrThrow(_cursor, "progress_ms")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
      val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfSeasonTitle: Int = getColumnIndexOrThrow(_cursor, "season_title")
      val _cursorIndexOfAssetType: Int = getColumnIndexOrThrow(_cursor, "asset_type")
      val _cursorIndexOfChildContent: Int = getColumnIndexOrThrow(_cursor, "child_content")
      val _cursorIndexOfPreDownloadState: Int = getColumnIndexOrThrow(_cursor, "pre_download_state")
      val _cursorIndexOfYouboraVideoCategory: Int = getColumnIndexOrThrow(_cursor, "youbora_video_category")
      val _cursorIndexOfYouboraVideoId: Int = getColumnIndexOrThrow(_cursor, "youbora_video_id")
      val _cursorIndexOfYouboraVideoTitle: Int = getColumnIndexOrThrow(_cursor, "youbora_video_title")
      // Stays empty when nothing matches.
      val _result: ArrayList<OfflineMetadata> = ArrayList<OfflineMetadata>(_cursor.count)
      // One item for each matching row.
      while (_cursor.moveToNext()) {
        val _item: OfflineMetadata
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpProgramId: String?
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpProfileId: String
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId)
        val _tmpProfileName: String?
        _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName)
        val _tmpProfileImage: String?
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage)
        val _tmpProgramTitle: String?
        _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
        val _tmpProgramImage: String?
        _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage)
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String?
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpDurationMs: Long
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs)
        val _tmpDurationReadable: String?
        _tmpDurationReadable = _cursor.getString(_cursorIndexOfDurationReadable)
        val _tmpProgressMs: Long
        _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs)
        val _tmpImageUrl: String?
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpSeasonTitle: String?
        _tmpSeasonTitle = _cursor.getString(_cursorIndexOfSeasonTitle)
        val _tmpAssetType: Int
        _tmpAssetType = _cursor.getInt(_cursorIndexOfAssetType)
        val _tmpChildContent: Boolean
        // Always true for returned rows, because the WHERE clause requires 1.
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfChildContent)
        _tmpChildContent = _tmp_1 != 0
        val _tmpPreDownloadState: Int
        _tmpPreDownloadState = _cursor.getInt(_cursorIndexOfPreDownloadState)
        val _tmpYouboraVideoCategory: String?
        _tmpYouboraVideoCategory = _cursor.getString(_cursorIndexOfYouboraVideoCategory)
        val _tmpYouboraVideoId: String?
        _tmpYouboraVideoId = _cursor.getString(_cursorIndexOfYouboraVideoId)
        val _tmpYouboraVideoTitle: String?
        _tmpYouboraVideoTitle = _cursor.getString(_cursorIndexOfYouboraVideoTitle)
        // The same positional mapping as the other readers.
        _item =
            OfflineMetadata(_tmpAssetId,_tmpProgramId,_tmpUserId,_tmpProfileId,_tmpProfileName,_tmpProfileImage,_tmpProgramTitle,_tmpProgramImage,_tmpTitle,_tmpDescription,_tmpDurationMs,_tmpDurationReadable,_tmpProgressMs,_tmpImageUrl,_tmpEpisodeNumber,_tmpSeasonTitle,_tmpAssetType,_tmpChildContent,_tmpPreDownloadState,_tmpYouboraVideoCategory,_tmpYouboraVideoId,_tmpYouboraVideoTitle)
        _result.add(_item)
      }
      // The returned order follows the ORDER BY clause.
      return _result
    } finally {
      // Closes the cursor before the query is released.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts the rows stored for a user over every profile, child content included. count(*) always
   * yields exactly one row, so a user with no rows gets 0 from the count itself.
   */
  public override fun countByUser(userId: String): Int {
    // The result has a single unnamed column, so it is read by index and not by name.
    val _sql: String = "SELECT count(*) FROM offline_metadata WHERE user_id = ?"
    // One placeholder, for the user id.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // userId is the only binding, at index 1.
    _statement.bindString(_argIndex, userId)
    // The check runs before the query reaches the database.
    __db.assertNotSuspendingTransaction()
    // The cursor holds the single count row.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _result: Int
      // moveToFirst positions the cursor on the single row. Column 0 is the count.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        // Reached only if the cursor has no row, which count(*) does not produce for a valid
        // table; 0 is returned then.
        _result = 0
      }
      // Returned from inside try, so the finally below still runs.
      return _result
    } finally {
      // Closes the one-row cursor.
      _cursor.close()
      // Puts the query object back in the pool.
      _statement.release()
    }
  }

  /**
   * Returns the row for one asset under one user and profile, or null when there is none. Only the
   * first row of the cursor is read.
   */
  public override fun getByAssetForProfile(
    id: String,
    userId: String,
    profileId: String,
  ): OfflineMetadata? {
    // There is no ORDER BY, so if several rows matched, which one comes first is up to SQLite.
    val _sql: String = "SELECT * FROM offline_metadata WHERE user_id = ? and profile_id = ? and asset_id = ?"
    // Three placeholders, filled as user, profile, asset.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    // The parameter order is id, userId, profileId, but the bind order is userId at 1, profileId
    // at 2 and id at 3.
    _statement.bindString(_argIndex, userId)
    _argIndex = 2
    _statement.bindString(_argIndex, profileId)
    _argIndex = 3
    // The asset id is bound last because asset_id is the last condition in the WHERE clause.
    _statement.bindString(_argIndex, id)
    __db.assertNotSuspendingTransaction()
    // A single SELECT with no transaction.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // Columns are still looked up by name even though at most one row is read.
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "program_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfProfileId: Int = getColumnIndexOrThrow(_cursor, "profile_id")
      val _cursorIndexOfProfileName: Int = getColumnIndexOrThrow(_cursor, "profile_name")
      val _cursorIndexOfProfileImage: Int = getColumnIndexOrThrow(_cursor, "profile_image")
      val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "program_title")
      val _cursorIndexOfProgramImage: Int = getColumnIndexOrThrow(_cursor, "program_image")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, "duration_ms")
      val _cursorIndexOfDurationReadable: Int = getColumnIndexOrThrow(_cursor, "duration_readable")
      val _cursorIndexOfProgressMs: Int = getColumnIndexOrThrow(_cursor, "progress_ms")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
      val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfSeasonTitle: Int = getColumnIndexOrThrow(_cursor, "season_title")
      val _cursorIndexOfAssetType: Int = getColumnIndexOrThrow(_cursor, "asset_type")
      val _cursorIndexOfChildContent: Int = getColumnIndexOrThrow(_cursor, "child_content")
      val _cursorIndexOfPreDownloadState: Int = getColumnIndexOrThrow(_cursor, "pre_download_state")
      val _cursorIndexOfYouboraVideoCategory: Int = getColumnIndexOrThrow(_cursor, "youbora_video_category")
      val _cursorIndexOfYouboraVideoId: Int = getColumnIndexOrThrow(_cursor, "youbora_video_id")
      val _cursorIndexOfYouboraVideoTitle: Int = getColumnIndexOrThrow(_cursor, "youbora_video_title")
      // Nullable, because a missing row is reported as null and not as an exception.
      val _result: OfflineMetadata?
      if (_cursor.moveToFirst()) {
        // moveToFirst returned true, so the cursor is on the first row. There is no loop, and any
        // later rows are ignored.
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpProgramId: String?
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpProfileId: String
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId)
        val _tmpProfileName: String?
        _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName)
        val _tmpProfileImage: String?
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage)
        val _tmpProgramTitle: String?
        _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
        val _tmpProgramImage: String?
        _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage)
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String?
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpDurationMs: Long
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs)
        val _tmpDurationReadable: String?
        _tmpDurationReadable = _cursor.getString(_cursorIndexOfDurationReadable)
        val _tmpProgressMs: Long
        _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs)
        val _tmpImageUrl: String?
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpSeasonTitle: String?
        _tmpSeasonTitle = _cursor.getString(_cursorIndexOfSeasonTitle)
        val _tmpAssetType: Int
        _tmpAssetType = _cursor.getInt(_cursorIndexOfAssetType)
        // Decodes the stored 1/0 flag into a Boolean: any non-zero value is true.
        val _tmpChildContent: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfChildContent)
        _tmpChildContent = _tmp != 0
        val _tmpPreDownloadState: Int
        _tmpPreDownloadState = _cursor.getInt(_cursorIndexOfPreDownloadState)
        val _tmpYouboraVideoCategory: String?
        _tmpYouboraVideoCategory = _cursor.getString(_cursorIndexOfYouboraVideoCategory)
        val _tmpYouboraVideoId: String?
        _tmpYouboraVideoId = _cursor.getString(_cursorIndexOfYouboraVideoId)
        val _tmpYouboraVideoTitle: String?
        _tmpYouboraVideoTitle = _cursor.getString(_cursorIndexOfYouboraVideoTitle)
        // The same positional argument order as the list readers.
        _result =
            OfflineMetadata(_tmpAssetId,_tmpProgramId,_tmpUserId,_tmpProfileId,_tmpProfileName,_tmpProfileImage,_tmpProgramTitle,_tmpProgramImage,_tmpTitle,_tmpDescription,_tmpDurationMs,_tmpDurationReadable,_tmpProgressMs,_tmpImageUrl,_tmpEpisodeNumber,_tmpSeasonTitle,_tmpAssetType,_tmpChildContent,_tmpPreDownloadState,_tmpYouboraVideoCategory,_tmpYouboraVideoId,_tmpYouboraVideoTitle)
      } else {
        // No matching row: the caller gets null.
        _result = null
      }
      // The finally still runs after this return.
      return _result
    } finally {
      // Closes the cursor whether or not a row was found.
      _cursor.close()
      // Puts the query object back in the pool.
      _statement.release()
    }
  }

  /**
   * Returns every row for the asset id over all users and profiles, the same set that
   * deleteByAsset removes. There is no ORDER BY, so the order is whatever SQLite returns.
   */
  public override fun getByAsset(assetId: String): ArrayList<OfflineMetadata> {
    // Filters on asset_id alone, so one asset saved for three profiles gives three items.
    val _sql: String = "SELECT * FROM offline_metadata WHERE asset_id = ?"
    // One placeholder, for the asset id.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // assetId is bound at index 1.
    _statement.bindString(_argIndex, assetId)
    __db.assertNotSuspendingTransaction()
    // A single SELECT with no transaction.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // The same column lookups as in the other readers.
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "program_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfProfileId: Int = getColumnIndexOrThrow(_cursor, "profile_id")
      val _cursorIndexOfProfileName: Int = getColumnIndexOrThrow(_cursor, "profile_name")
      val _cursorIndexOfProfileImage: Int = getColumnIndexOrThrow(_cursor, "profile_image")
      val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "program_title")
      val _cursorIndexOfProgramImage: Int = getColumnIndexOrThrow(_cursor, "program_image")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, "duration_ms")
      val _cursorIndexOfDurationReadable: Int = getColumnIndexOrThrow(_cursor, "duration_readable")
      val _cursorIndexOfProgressMs: Int = getColumnIndexOrThrow(_cursor, "progress_ms")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
      val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfSeasonTitle: Int = getColumnIndexOrThrow(_cursor, "season_title")
      val _cursorIndexOfAssetType: Int = getColumnIndexOrThrow(_cursor, "asset_type")
      val _cursorIndexOfChildContent: Int = getColumnIndexOrThrow(_cursor, "child_content")
      val _cursorIndexOfPreDownloadState: Int = getColumnIndexOrThrow(_cursor, "pre_download_state")
      val _cursorIndexOfYouboraVideoCategory: Int = getColumnIndexOrThrow(_cursor, "youbora_video_category")
      val _cursorIndexOfYouboraVideoId: Int = getColumnIndexOrThrow(_cursor, "youbora_video_id")
      val _cursorIndexOfYouboraVideoTitle: Int = getColumnIndexOrThrow(_cursor, "youbora_video_title")
      // Empty when no user or profile has this asset stored.
      val _result: ArrayList<OfflineMetadata> = ArrayList<OfflineMetadata>(_cursor.count)
      // Each row becomes one item in cursor order.
      while (_cursor.moveToNext()) {
        val _item: OfflineMetadata
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpProgramId: String?
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpProfileId: String
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId)
        val _tmpProfileName: String?
        _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName)
        val _tmpProfileImage: String?
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage)
        val _tmpProgramTitle: String?
        _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
        val _tmpProgramImage: String?
        _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage)
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String?
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpDurationMs: Long
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs)
        val _tmpDurationReadable: String?
        _tmpDurationReadable = _cursor.getString(_cursorIndexOfDurationReadable)
        val _tmpProgressMs: Long
        _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs)
        val _tmpImageUrl: String?
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpSeasonTitle: String?
        _tmpSeasonTitle = _cursor.getString(_cursorIndexOfSeasonTitle)
        val _tmpAssetType: Int
        _tmpAssetType = _cursor.getInt(_cursorIndexOfAssetType)
        val _tmpChildContent: Boolean
        // The same non-zero-means-true decoding as in every reader.
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfChildContent)
        _tmpChildContent = _tmp != 0
        val _tmpPreDownloadState: Int
        _tmpPreDownloadState = _cursor.getInt(_cursorIndexOfPreDownloadState)
        val _tmpYouboraVideoCategory: String?
        _tmpYouboraVideoCategory = _cursor.getString(_cursorIndexOfYouboraVideoCategory)
        val _tmpYouboraVideoId: String?
        _tmpYouboraVideoId = _cursor.getString(_cursorIndexOfYouboraVideoId)
        val _tmpYouboraVideoTitle: String?
        _tmpYouboraVideoTitle = _cursor.getString(_cursorIndexOfYouboraVideoTitle)
        // The same positional mapping as the other readers.
        _item =
            OfflineMetadata(_tmpAssetId,_tmpProgramId,_tmpUserId,_tmpProfileId,_tmpProfileName,_tmpProfileImage,_tmpProgramTitle,_tmpProgramImage,_tmpTitle,_tmpDescription,_tmpDurationMs,_tmpDurationReadable,_tmpProgressMs,_tmpImageUrl,_tmpEpisodeNumber,_tmpSeasonTitle,_tmpAssetType,_tmpChildContent,_tmpPreDownloadState,_tmpYouboraVideoCategory,_tmpYouboraVideoId,_tmpYouboraVideoTitle)
        _result.add(_item)
      }
      // The order is not defined by the SQL, so callers should not rely on it.
      return _result
    } finally {
      // Runs on every path out of the try.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every row for one user, child content included, sorted with the same keys as getAll.
   * The first key is profile_name, not profile_id, so two profiles that share a name have their
   * rows mixed together by the later sort keys.
   */
  public override fun getByUser(id: String): ArrayList<OfflineMetadata> {
    // Example: profiles 'Anna' and 'Bo' give all of Anna's rows first, each group ordered by
    // asset_type, program_title, season_title and title.
    val _sql: String = "SELECT * FROM offline_metadata WHERE user_id = ? order by profile_name, asset_type, program_title, season_title, title"
    // One placeholder, for the user id.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The parameter named id is bound as the user id at index 1.
    _statement.bindString(_argIndex, id)
    __db.assertNotSuspendingTransaction()
    // Runs the sorted SELECT for this user.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // The same 22 lookups by name as in getAll.
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfProgramId: Int = getColumnIndexOrThrow(_cursor, "program_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfProfileId: Int = getColumnIndexOrThrow(_cursor, "profile_id")
      val _cursorIndexOfProfileName: Int = getColumnIndexOrThrow(_cursor, "profile_name")
      val _cursorIndexOfProfileImage: Int = getColumnIndexOrThrow(_cursor, "profile_image")
      val _cursorIndexOfProgramTitle: Int = getColumnIndexOrThrow(_cursor, "program_title")
      val _cursorIndexOfProgramImage: Int = getColumnIndexOrThrow(_cursor, "program_image")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfDurationMs: Int = getColumnIndexOrThrow(_cursor, "duration_ms")
      val _cursorIndexOfDurationReadable: Int = getColumnIndexOrThrow(_cursor, "duration_readable")
      val _cursorIndexOfProgressMs: Int = getColumnIndexOrThrow(_cursor, "progress_ms")
      val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
      val _cursorIndexOfEpisodeNumber: Int = getColumnIndexOrThrow(_cursor, "episode_number")
      val _cursorIndexOfSeasonTitle: Int = getColumnIndexOrThrow(_cursor, "season_title")
      val _cursorIndexOfAssetType: Int = getColumnIndexOrThrow(_cursor, "asset_type")
      val _cursorIndexOfChildContent: Int = getColumnIndexOrThrow(_cursor, "child_content")
      val _cursorIndexOfPreDownloadState: Int = getColumnIndexOrThrow(_cursor, "pre_download_state")
      val _cursorIndexOfYouboraVideoCategory: Int = getColumnIndexOrThrow(_cursor, "youbora_video_category")
      val _cursorIndexOfYouboraVideoId: Int = getColumnIndexOrThrow(_cursor, "youbora_video_id")
      val _cursorIndexOfYouboraVideoTitle: Int = getColumnIndexOrThrow(_cursor, "youbora_video_title")
      // Empty for a user with no stored rows.
      val _result: ArrayList<OfflineMetadata> = ArrayList<OfflineMetadata>(_cursor.count)
      // Adds rows in the sorted order that SQLite returns.
      while (_cursor.moveToNext()) {
        val _item: OfflineMetadata
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpProgramId: String?
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId)
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpProfileId: String
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId)
        val _tmpProfileName: String?
        _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName)
        val _tmpProfileImage: String?
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage)
        val _tmpProgramTitle: String?
        _tmpProgramTitle = _cursor.getString(_cursorIndexOfProgramTitle)
        val _tmpProgramImage: String?
        _tmpProgramImage = _cursor.getString(_cursorIndexOfProgramImage)
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String?
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        val _tmpDurationMs: Long
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs)
        val _tmpDurationReadable: String?
        _tmpDurationReadable = _cursor.getString(_cursorIndexOfDurationReadable)
        val _tmpProgressMs: Long
        _tmpProgressMs = _cursor.getLong(_cursorIndexOfProgressMs)
        val _tmpImageUrl: String?
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
        val _tmpEpisodeNumber: Int
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber)
        val _tmpSeasonTitle: String?
        _tmpSeasonTitle = _cursor.getString(_cursorIndexOfSeasonTitle)
        val _tmpAssetType: Int
        _tmpAssetType = _cursor.getInt(_cursorIndexOfAssetType)
        val _tmpChildContent: Boolean
        // 0 reads as false and any other value as true.
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfChildContent)
        _tmpChildContent = _tmp != 0
        val _tmpPreDownloadState: Int
        _tmpPreDownloadState = _cursor.getInt(_cursorIndexOfPreDownloadState)
        val _tmpYouboraVideoCategory: String?
        _tmpYouboraVideoCategory = _cursor.getString(_cursorIndexOfYouboraVideoCategory)
        val _tmpYouboraVideoId: String?
        _tmpYouboraVideoId = _cursor.getString(_cursorIndexOfYouboraVideoId)
        val _tmpYouboraVideoTitle: String?
        _tmpYouboraVideoTitle = _cursor.getString(_cursorIndexOfYouboraVideoTitle)
        // The same positional constructor call as in every other reader.
        _item =
            OfflineMetadata(_tmpAssetId,_tmpProgramId,_tmpUserId,_tmpProfileId,_tmpProfileName,_tmpProfileImage,_tmpProgramTitle,_tmpProgramImage,_tmpTitle,_tmpDescription,_tmpDurationMs,_tmpDurationReadable,_tmpProgressMs,_tmpImageUrl,_tmpEpisodeNumber,_tmpSeasonTitle,_tmpAssetType,_tmpChildContent,_tmpPreDownloadState,_tmpYouboraVideoCategory,_tmpYouboraVideoId,_tmpYouboraVideoTitle)
        _result.add(_item)
      }
      // The list is grouped by profile name, as the ORDER BY sets.
      return _result
    } finally {
      // Closes the cursor on both the normal path and the exception path.
      _cursor.close()
      // Puts the query object back in the shared pool once reading is done.
      _statement.release()
    }
  }
}
