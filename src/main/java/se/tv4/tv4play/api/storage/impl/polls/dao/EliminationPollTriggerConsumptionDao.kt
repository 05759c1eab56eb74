/*
 * Declares Room access to poll trigger consumption records, looked up by userId and pollId
 * together. Insert replaces any conflicting row, and the blocking read returns the matching row or
 * null.
 */
package se.tv4.tv4play.api.storage.impl.polls.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollTriggerConsumptionEntity

@Dao
interface EliminationPollTriggerConsumptionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pollPreference: EliminationPollTriggerConsumptionEntity)

    @Query("SELECT * FROM elimination_trigger_consumption where userId = :userId AND pollId = :pollId")
    fun getConsumption(userId: String, pollId: String): EliminationPollTriggerConsumptionEntity?
}
