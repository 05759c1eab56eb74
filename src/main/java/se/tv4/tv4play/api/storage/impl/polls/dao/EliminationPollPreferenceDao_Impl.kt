/*
 * Carries out the preference DAO with Room's low-level APIs. One insertion adapter turns an entity
 * into an INSERT OR REPLACE statement. Both reads run the same SELECT by userId and map at most
 * the first row back to an entity. The boolean is kept as an integer column: it is written as 1 or
 * 0 and read back as true for any non-zero value. The observing read hands its query to Room's
 * Flow builder, which reruns it when the table changes. The one-shot read runs on the calling
 * thread.
 */
package se.tv4.tv4play.api.storage.impl.polls.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import se.tv4.tv4play.api.storage.impl.AppDatabase_Impl
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollPreferenceEntity
import java.util.concurrent.Callable

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
class EliminationPollPreferenceDao_Impl(
  __db: AppDatabase_Impl,
) : EliminationPollPreferenceDao {
  private val __db: AppDatabase_Impl

  private val __insertionAdapterOfEliminationPollPreferenceEntity:
      EntityInsertionAdapter<EliminationPollPreferenceEntity>

  init {
    this.__db = __db
    // Built once and reused for every insert; it binds userId at position 1 and the flag at
    // position 2, matching the column order in the statement.
    this.__insertionAdapterOfEliminationPollPreferenceEntity =
        object : EntityInsertionAdapter<EliminationPollPreferenceEntity>(__db) {
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `elimination_poll_preference` (`userId`,`shouldOpenAutomatically`) VALUES (?,?)"

          protected override fun bind(statement: SupportSQLiteStatement,
              entity: EliminationPollPreferenceEntity) {
            statement.bindString(1, entity.userId)
            // For example, true binds 1 and false binds 0.
            val _tmp: Int = if (entity.shouldOpenAutomatically) 1 else 0
            statement.bindLong(2, _tmp.toLong())
          }
        }
  }

  public override fun insert(pollPreference: EliminationPollPreferenceEntity): Unit {
    // This method runs synchronously, so Room rejects calling it inside a suspending transaction
    // on this thread.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfEliminationPollPreferenceEntity.insert(pollPreference)
      // Without this mark, endTransaction rolls the insert back, so an exception from the adapter
      // skips it and the write is discarded.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun observePreferences(userId: String): Flow<EliminationPollPreferenceEntity?> {
    val _sql: String = "SELECT * FROM elimination_poll_preference where userId = ?"
    // The query has one bind slot, which userId fills at index 1.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, userId)
    // Room runs the callable when the flow is collected and again after each change to the listed
    // table, so the flow keeps emitting this user's current row; false means the query is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("elimination_poll_preference"), object :
        Callable<EliminationPollPreferenceEntity?> {
      public override fun call(): EliminationPollPreferenceEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name, and a missing column throws rather than reading the
          // wrong field.
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfShouldOpenAutomatically: Int = getColumnIndexOrThrow(_cursor, "shouldOpenAutomatically")
          val _result: EliminationPollPreferenceEntity?
          if (_cursor.moveToFirst()) {
            val _tmpUserId: String
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
            val _tmpShouldOpenAutomatically: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfShouldOpenAutomatically)
            // For example, a stored 1 gives true and a stored 0 gives false.
            _tmpShouldOpenAutomatically = _tmp != 0
            _result = EliminationPollPreferenceEntity(_tmpUserId,_tmpShouldOpenAutomatically)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Every rerun of the query reuses the same statement, so it is released only when this
      // callable is finalized, not after each call.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun getPreference(userId: String): EliminationPollPreferenceEntity? {
    val _sql: String = "SELECT * FROM elimination_poll_preference where userId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, userId)
    // This read blocks the calling thread, so Room rejects it inside a suspending transaction on
    // this thread.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfShouldOpenAutomatically: Int = getColumnIndexOrThrow(_cursor, "shouldOpenAutomatically")
      val _result: EliminationPollPreferenceEntity?
      if (_cursor.moveToFirst()) {
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpShouldOpenAutomatically: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfShouldOpenAutomatically)
        _tmpShouldOpenAutomatically = _tmp != 0
        _result = EliminationPollPreferenceEntity(_tmpUserId,_tmpShouldOpenAutomatically)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      // Unlike the flow, this read releases its statement right after its single query, even if
      // mapping throws.
      _statement.release()
    }
  }
}
