/*
 * Declares suspending poll calls: listing a program's polls, batch-fetching survey results or
 * elimination votes, and casting a vote.
 */
package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.poll.Poll
import se.tv4.tv4play.domain.model.content.poll.PollResult
import se.tv4.tv4play.domain.model.content.poll.PollVotes

interface PollApi {
    suspend fun getProgramAssetPolls(programId: String): List<Poll>

    /**
     * Takes several poll ids in one call.
     */
    suspend fun fetchSurveyPollResults(pollIds: List<String>): LinkedHashMap<String, PollResult>

    /**
     * Results are keyed by poll ID in a LinkedHashMap, which keeps insertion order.
     */
    suspend fun fetchEliminationPollVotes(pollIds: List<String>): LinkedHashMap<String, PollVotes>

    suspend fun voteOnPoll(pollId: String, optionId: String, value: Int): PollVotes
}
