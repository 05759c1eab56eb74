/*
 * Common poll shape whose update methods return a Poll, which EliminationPoll builds with copy.
 */
package se.tv4.tv4play.domain.model.content.poll

interface Poll {
    val id: String
    val status: PollStatus
    val title: String
    val liveTriggers: List<PollLiveTrigger>

    fun withLiveTriggers(validTriggers: List<PollLiveTrigger>): Poll
    fun withVoteCounts(noOfVotesByOptionId: Map<String, Int>): Poll
}
