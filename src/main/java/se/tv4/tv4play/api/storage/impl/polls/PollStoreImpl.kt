/*
 * Provides the poll store on top of the app's Room database by handing each call to one of two
 * DAOs. One DAO holds each user's elimination poll preference, and the other records when a user
 * last consumed a poll trigger. Every one-shot read and write moves onto the injected dispatcher
 * with withContext, because the DAO methods it calls block the calling thread. Observation returns
 * the DAO's Flow directly. Saves replace any conflicting row, so only the latest entity is kept.
 */
package se.tv4.tv4play.api.storage.impl.polls

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.impl.AppDatabase
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollPreferenceEntity
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollTriggerConsumptionEntity

internal class PollStoreImpl(
    database: AppDatabase,
    private val coroutineContext: CoroutineDispatcher,
) : PollStore {

    private val preferenceDao = database.getEliminationPollPreferenceDao()
    private val triggerConsumptionDao = database.getEliminationPollTriggerConsumptionDao()

    override fun observePolls(userId: String): Flow<EliminationPollPreferenceEntity?> = preferenceDao.observePreferences(userId)

    override suspend fun getPollPreference(userId: String): EliminationPollPreferenceEntity? = withContext(coroutineContext) {
        preferenceDao.getPreference(userId)
    }

    override suspend fun saveTriggerConsumption(entity: EliminationPollTriggerConsumptionEntity) {
        withContext(coroutineContext) {
            triggerConsumptionDao.insert(entity)
        }
    }

    override suspend fun savePollPreference(entity: EliminationPollPreferenceEntity) {
        withContext(coroutineContext) {
            preferenceDao.insert(entity)
        }
    }

    override suspend fun getTriggerConsumption(
        userId: String,
        pollId: String,
    ): EliminationPollTriggerConsumptionEntity? {
        return withContext(coroutineContext) {
            triggerConsumptionDao.getConsumption(userId, pollId)
        }
    }
}
