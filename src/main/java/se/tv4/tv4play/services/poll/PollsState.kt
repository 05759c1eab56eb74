/*
 * Holds the loaded polls and the ids of the selected poll and option, empty or null by default.
 */
package se.tv4.tv4play.services.poll

import se.tv4.tv4play.domain.model.content.poll.Poll

data class PollsState(
    val polls: List<Poll> = listOf(),
    val selectedPollId: String? = null,
    val selectedPollOptionId: String? = null,
)
