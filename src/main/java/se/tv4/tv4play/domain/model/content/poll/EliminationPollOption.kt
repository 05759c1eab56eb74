/*
 * Links a poll option id to its contestant, which may or may not be active.
 */
package se.tv4.tv4play.domain.model.content.poll

data class EliminationPollOption(
    val id: String,
    val contestant: Contestant,
)
