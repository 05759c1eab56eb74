/*
 * Room database holding poll preference, poll trigger consumption and offline metadata tables,
 * with one abstract DAO getter per entity that Room implements.
 */
package se.tv4.tv4play.api.storage.impl

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadataDao
import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadata
import se.tv4.tv4play.api.storage.impl.polls.dao.EliminationPollPreferenceDao
import se.tv4.tv4play.api.storage.impl.polls.dao.EliminationPollTriggerConsumptionDao
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollPreferenceEntity
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollTriggerConsumptionEntity

/**
 * Version 7 is the end point of MIGRATION_6_7, so any schema change to a listed entity needs a
 * higher version.
 */
@Database(
    entities = [
        EliminationPollPreferenceEntity::class,
        EliminationPollTriggerConsumptionEntity::class,
        OfflineMetadata::class,
    ],
    version = 7
)
/**
 * The converter list is empty, so every entity column must use a type Room stores natively.
 */
@TypeConverters(value = [])
abstract class AppDatabase : RoomDatabase() {
    abstract fun getEliminationPollPreferenceDao(): EliminationPollPreferenceDao
    abstract fun getEliminationPollTriggerConsumptionDao(): EliminationPollTriggerConsumptionDao
    abstract fun getOfflineMetadataDao(): OfflineMetadataDao
}
