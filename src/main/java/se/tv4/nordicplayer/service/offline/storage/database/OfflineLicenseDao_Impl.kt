/*
 * Carries out each OfflineLicenseDao call as SQL against OfflineDatabase_Impl. Writes bind
 * arguments by 1-based position and run inside a transaction; reads acquire a pooled
 * RoomSQLiteQuery, walk the cursor and build each OfflineLicense from columns looked up by name.
 * Every read closes its cursor and releases its query in finally, and delete hands its shared
 * statement back the same way.
 */
package se.tv4.nordicplayer.service.offline.storage.database

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class OfflineLicenseDao_Impl(
  __db: OfflineDatabase_Impl,
) : OfflineLicenseDao {
  val __db: OfflineDatabase_Impl

  /**
   * Holds the INSERT OR REPLACE used by insert; its bind positions follow the column list in
   * createQuery.
   */
  val __insertionAdapterOfOfflineLicense: EntityInsertionAdapter<OfflineLicense>

  /**
   * One statement reused across delete calls: acquire borrows it and release must return it.
   */
  val __preparedStmtOfDelete: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfOfflineLicense = object : EntityInsertionAdapter<OfflineLicense>(__db)
        {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `OfflineLicense` (`asset_id`,`playable_until`,`drm_license`,`drm_valid_to`) VALUES (?,?,?,?)"

      // Positions 1 to 4 follow the column list asset_id, playable_until, drm_license,
      // drm_valid_to rather than the constructor order; a null license is bound as SQL NULL.
      public override fun bind(statement: SupportSQLiteStatement, entity: OfflineLicense) {
        statement.bindString(1, entity.assetId)
        statement.bindLong(2, entity.playableUntil)
        if (entity.drmLicense == null) {
          statement.bindNull(3)
        } else {
          statement.bindBlob(3, entity.drmLicense)
        }
        statement.bindLong(4, entity.drmValidTo)
      }
    }
    // The following statements are created but not used by any method of this DAO.
    object : EntityDeletionOrUpdateAdapter<OfflineLicense>(__db) {
      public override fun createQuery(): String = "DELETE FROM `OfflineLicense` WHERE `asset_id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: OfflineLicense) {
        statement.bindString(1, entity.assetId)
      }
    }
    this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM offlinelicense WHERE asset_Id = ?"
    }
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE offlinelicense SET playable_until = ? WHERE asset_id = ?"
    }
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM offlinelicense"
    }
  }

  /**
   * The insert runs between beginTransaction() and endTransaction(). endTransaction() sits in
   * finally, so it runs even when the insert throws and setTransactionSuccessful() is skipped.
   */
  public override fun insert(license: OfflineLicense): Unit {
    // Rejects being called from within a suspending Room transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfOfflineLicense.insert(license)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(assetId: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, assetId)
    try {
      __db.beginTransaction()
      try {
        // An id with no row deletes zero rows and raises no error.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Returns the shared statement even when the delete or the commit throws, so the next delete
      // can acquire it.
      __preparedStmtOfDelete.release(_stmt)
    }
  }

  public override fun getByAssetId(assetId: String): OfflineLicense? {
    val _sql: String = "SELECT * FROM offlinelicense WHERE asset_id = ?"
    // The second argument is the number of placeholders to bind; release in finally returns the
    // query to Room's pool.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, assetId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Indexes are looked up by name, so the SELECT * column order does not matter; a missing
      // column throws.
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfPlayableUntil: Int = getColumnIndexOrThrow(_cursor, "playable_until")
      val _cursorIndexOfDrmLicense: Int = getColumnIndexOrThrow(_cursor, "drm_license")
      val _cursorIndexOfDrmValidTo: Int = getColumnIndexOrThrow(_cursor, "drm_valid_to")
      val _result: OfflineLicense?
      if (_cursor.moveToFirst()) {
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpPlayableUntil: Long
        _tmpPlayableUntil = _cursor.getLong(_cursorIndexOfPlayableUntil)
        val _tmpDrmLicense: ByteArray?
        if (_cursor.isNull(_cursorIndexOfDrmLicense)) {
          _tmpDrmLicense = null
        } else {
          _tmpDrmLicense = _cursor.getBlob(_cursorIndexOfDrmLicense)
        }
        val _tmpDrmValidTo: Long
        _tmpDrmValidTo = _cursor.getLong(_cursorIndexOfDrmValidTo)
        // Arguments follow constructor order: playableUntil, drmValidTo, assetId, drmLicense.
        _result = OfflineLicense(_tmpPlayableUntil,_tmpDrmValidTo,_tmpAssetId,_tmpDrmLicense)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getAll(): ArrayList<OfflineLicense> {
    val _sql: String = "SELECT * FROM offlinelicense"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfPlayableUntil: Int = getColumnIndexOrThrow(_cursor, "playable_until")
      val _cursorIndexOfDrmLicense: Int = getColumnIndexOrThrow(_cursor, "drm_license")
      val _cursorIndexOfDrmValidTo: Int = getColumnIndexOrThrow(_cursor, "drm_valid_to")
      // The cursor's row count presizes the list; an empty table gives an empty list, not null.
      val _result: ArrayList<OfflineLicense> = ArrayList<OfflineLicense>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: OfflineLicense
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpPlayableUntil: Long
        _tmpPlayableUntil = _cursor.getLong(_cursorIndexOfPlayableUntil)
        val _tmpDrmLicense: ByteArray?
        if (_cursor.isNull(_cursorIndexOfDrmLicense)) {
          _tmpDrmLicense = null
        } else {
          _tmpDrmLicense = _cursor.getBlob(_cursorIndexOfDrmLicense)
        }
        val _tmpDrmValidTo: Long
        _tmpDrmValidTo = _cursor.getLong(_cursorIndexOfDrmValidTo)
        _item = OfflineLicense(_tmpPlayableUntil,_tmpDrmValidTo,_tmpAssetId,_tmpDrmLicense)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Both placeholders get the same timestamp, one per column, and a row matches when either time
   * is strictly earlier. With timestamp 1000, a row with playable_until 2000 and drm_valid_to 900
   * is returned, while one with both times at 1000 is not.
   */
  public override fun getExpiredLicenses(timestamp: Long): ArrayList<OfflineLicense> {
    val _sql: String = "SELECT * FROM offlinelicense WHERE playable_until < ? or drm_valid_to < ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, timestamp)
    _argIndex = 2
    _statement.bindLong(_argIndex, timestamp)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfAssetId: Int = getColumnIndexOrThrow(_cursor, "asset_id")
      val _cursorIndexOfPlayableUntil: Int = getColumnIndexOrThrow(_cursor, "playable_until")
      val _cursorIndexOfDrmLicense: Int = getColumnIndexOrThrow(_cursor, "drm_license")
      val _cursorIndexOfDrmValidTo: Int = getColumnIndexOrThrow(_cursor, "drm_valid_to")
      // Presized like getAll; when no row has expired the list is empty.
      val _result: ArrayList<OfflineLicense> = ArrayList<OfflineLicense>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: OfflineLicense
        val _tmpAssetId: String
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId)
        val _tmpPlayableUntil: Long
        _tmpPlayableUntil = _cursor.getLong(_cursorIndexOfPlayableUntil)
        val _tmpDrmLicense: ByteArray?
        if (_cursor.isNull(_cursorIndexOfDrmLicense)) {
          _tmpDrmLicense = null
        } else {
          _tmpDrmLicense = _cursor.getBlob(_cursorIndexOfDrmLicense)
        }
        val _tmpDrmValidTo: Long
        _tmpDrmValidTo = _cursor.getLong(_cursorIndexOfDrmValidTo)
        _item = OfflineLicense(_tmpPlayableUntil,_tmpDrmValidTo,_tmpAssetId,_tmpDrmLicense)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
