package se.tv4.tv4play.api.storage.impl.polls.model

import androidx.room.Entity
import java.util.Calendar

/**
 * When a user last consumed a trigger of a poll; one row per user and poll.
 */
@Entity(tableName = "elimination_trigger_consumption", primaryKeys = ["userId", "pollId"])
data class EliminationPollTriggerConsumptionEntity(
    val userId: String,
    val pollId: String,
    val lastConsumedAt: Calendar,
)
