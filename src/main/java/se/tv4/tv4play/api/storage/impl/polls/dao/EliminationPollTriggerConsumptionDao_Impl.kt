/*
 * Carries out the trigger consumption DAO, storing each record's userId, pollId and
 * lastConsumedAt; DateConverter writes the Calendar timestamp as epoch milliseconds. Inserts run
 * in a transaction through a reusable INSERT OR REPLACE adapter. The lookup binds both ids and
 * reads at most the first matching row. It rebuilds the Calendar from the stored milliseconds
 * using the same calendar factory as the converter. Both methods block the calling thread.
 */
package se.tv4.tv4play.api.storage.impl.polls.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import se.tv4.tv4play.api.storage.impl.AppDatabase_Impl
import se.tv4.tv4play.api.storage.impl.polls.converters.DateConverter
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollTriggerConsumptionEntity
import se.tv4.tv4play.domain.util.DateTimeUtils

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
class EliminationPollTriggerConsumptionDao_Impl(
  __db: AppDatabase_Impl,
) : EliminationPollTriggerConsumptionDao {
  private val __db: AppDatabase_Impl

  private val __insertionAdapterOfEliminationPollTriggerConsumptionEntity:
      EntityInsertionAdapter<EliminationPollTriggerConsumptionEntity>

  private val __dateConverter: DateConverter = DateConverter()
  init {
    this.__db = __db
    this.__insertionAdapterOfEliminationPollTriggerConsumptionEntity =
        object : EntityInsertionAdapter<EliminationPollTriggerConsumptionEntity>(__db) {
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `elimination_trigger_consumption` (`userId`,`pollId`,`lastConsumedAt`) VALUES (?,?,?)"

          protected override fun bind(statement: SupportSQLiteStatement,
              entity: EliminationPollTriggerConsumptionEntity) {
            statement.bindString(1, entity.userId)
            statement.bindString(2, entity.pollId)
            // The calendar becomes milliseconds since the epoch; for example, a calendar 1000 ms
            // past the epoch binds 1000.
            val _tmp: Long = __dateConverter.fromCalendar(entity.lastConsumedAt)
            statement.bindLong(3, _tmp)
          }
        }
  }

  public override fun insert(pollPreference: EliminationPollTriggerConsumptionEntity): Unit {
    // This method runs synchronously, so Room rejects calling it inside a suspending transaction
    // on this thread.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfEliminationPollTriggerConsumptionEntity.insert(pollPreference)
      // Without this mark endTransaction rolls back, so a failed insert leaves the table
      // unchanged.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getConsumption(userId: String, pollId: String):
      EliminationPollTriggerConsumptionEntity? {
    val _sql: String =
        "SELECT * FROM elimination_trigger_consumption where userId = ? AND pollId = ?"
    // There are two bind slots: userId at index 1 and pollId at index 2, in the order they appear
    // in the WHERE clause.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, userId)
    _argIndex = 2
    _statement.bindString(_argIndex, pollId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfPollId: Int = getColumnIndexOrThrow(_cursor, "pollId")
      val _cursorIndexOfLastConsumedAt: Int = getColumnIndexOrThrow(_cursor, "lastConsumedAt")
      val _result: EliminationPollTriggerConsumptionEntity?
      if (_cursor.moveToFirst()) {
        val _tmpUserId: String
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        val _tmpPollId: String
        _tmpPollId = _cursor.getString(_cursorIndexOfPollId)
        val _tmpLastConsumedAt: Long
        _tmpLastConsumedAt = _cursor.getLong(_cursorIndexOfLastConsumedAt)
        // The stored milliseconds set the time of a fresh calendar, as DateConverter.toCalendar
        // does; for example, 1000 gives a calendar 1000 ms past the epoch.
        _result = EliminationPollTriggerConsumptionEntity(_tmpUserId,_tmpPollId,DateTimeUtils.createCalendar().apply { this.timeInMillis = _tmpLastConsumedAt })
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      // The statement is released along with the cursor, even if mapping throws.
      _statement.release()
    }
  }
}
