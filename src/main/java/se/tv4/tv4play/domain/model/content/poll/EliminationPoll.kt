/*
 * Elimination poll whose options each wrap a contestant; every update returns a new poll built
 * with copy. Vote counts are applied only to options whose contestant is active, looked up by
 * option id, while eliminated contestants are kept in their own list.
 */
package se.tv4.tv4play.domain.model.content.poll

data class EliminationPoll(
    override val id: String,
    override val status: PollStatus,
    override val liveTriggers: List<PollLiveTrigger>,
    override val title: String,
    val subtitle: String?,
    val options: List<EliminationPollOption>,
    val rules: EliminationPollRules,
    val backgroundColor: String?,
    val accentColor: String?,
    val eliminatedContestants: List<Contestant>,
) : Poll {

    /**
     * Only the trigger list changes; the options and their vote counts carry over.
     */
    override fun withLiveTriggers(validTriggers: List<PollLiveTrigger>): Poll =
        copy(liveTriggers = validTriggers)

    /**
     * Options whose contestant is not active are passed through unchanged.
     */
    override fun withVoteCounts(noOfVotesByOptionId: Map<String, Int>): Poll =
        copy(
            options = options.map { option ->
                when (val contestant = option.contestant) {
                    is ActiveContestant -> {
                        // An option missing from the map resets to zero, so the map {"a" to 5}
                        // leaves option "b" at 0 votes.
                        val votes = noOfVotesByOptionId[option.id] ?: 0
                        option.copy(contestant = contestant.withNumberOfVotes(votes))
                    }

                    else -> option
                }
            },
        )
}
