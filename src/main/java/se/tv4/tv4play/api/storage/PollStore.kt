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
    fun observePolls(userId: String): Flow<EliminationPollPreferenceEntity?>

    /**
     * Returns the poll selected preferences by given user if any.
     *
     * @return user and selected credits of each poll category.
     */
    suspend fun getPollPreference(userId: String): EliminationPollPreferenceEntity?

    /**
     * Saves the given poll preference.
     */
    suspend fun savePollPreference(entity: EliminationPollPreferenceEntity)

    /**
     * Returns when the given user last consumed a trigger of the given poll, if ever.
     *
     * @param pollId The ID of the poll.
     */
    suspend fun getTriggerConsumption(userId: String, pollId: String): EliminationPollTriggerConsumptionEntity?

    /**
     * Writes a trigger consumption record.
     */
    suspend fun saveTriggerConsumption(entity: EliminationPollTriggerConsumptionEntity)
}
