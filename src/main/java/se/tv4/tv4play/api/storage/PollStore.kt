package se.tv4.tv4play.api.storage

import kotlinx.coroutines.flow.Flow
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollPreferenceEntity
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollTriggerConsumptionEntity

/**
 * Interface for storing poll-related data.
 *
 * This interface provides methods to store and retrieve poll-related data.
 */
interface PollStore {
    /**
     * Returns a flow for the poll preference row with a given user id.
     *
     * @return A flow of poll-related data.
     */
    fun observePolls(userId: String): Flow<List<EliminationPollPreferenceEntity>>

    /**
     * Returns the poll selected preferences by given user if any.
     *
     * @return user and selected credits of each poll category.
     */
    suspend fun getPollPreference(userId: String): List<EliminationPollPreferenceEntity>

    /**
     * Saves the given poll preference.
     */
    suspend fun savePollPreference(entity: EliminationPollPreferenceEntity)

    /**
     * Deletes the poll preferences for a given user and poll ID.
     *
     * @param pollId The ID of the poll.
     */
    suspend fun deletePollPreferences(userId: String, pollId: String)

    /**
     * Writes a trigger consumption record; the other methods here handle preferences only.
     */
    suspend fun saveTriggerConsumption(entity: EliminationPollTriggerConsumptionEntity)
}
