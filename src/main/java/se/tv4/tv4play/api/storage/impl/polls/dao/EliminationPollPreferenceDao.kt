/*
 * Declares the Room queries for per-user poll preferences. Insert replaces any conflicting row.
 * The observing read is a Flow that emits the user's row, or null when there is none. The other
 * read is a blocking one-shot lookup of the same row.
 */
package se.tv4.tv4play.api.storage.impl.polls.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollPreferenceEntity

@Dao
interface EliminationPollPreferenceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pollPreference: EliminationPollPreferenceEntity)

    @Query("SELECT * FROM elimination_poll_preference where userId = :userId")
    fun observePreferences(userId: String): Flow<EliminationPollPreferenceEntity?>

    @Query("SELECT * FROM elimination_poll_preference where userId = :userId")
    fun getPreference(userId: String): EliminationPollPreferenceEntity?
}
