/*
 * Holds the poll's maxVotesPerOption limit as a single integer.
 */
package se.tv4.tv4play.domain.model.content.poll

data class EliminationPollRules(val maxVotesPerOption: Int)
