package se.tv4.tv4play.api.storage.impl.polls.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user's choice of whether elimination polls open automatically; one row per user.
 */
@Entity(tableName = "elimination_poll_preference")
data class EliminationPollPreferenceEntity(
    @PrimaryKey val userId: String,
    val shouldOpenAutomatically: Boolean,
)
