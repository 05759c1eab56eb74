/*
 * Immutable contestant that carries display fields plus an option id and vote count, so it can be
 * matched to vote data.
 */
package se.tv4.tv4play.domain.model.content.poll

data class ActiveContestantImpl(
    override val name: String,
    override val shortName: String,
    override val avatar: String,
    override val confirmation: ContestantAction,
    override val thankYou: ContestantAction,
    override val numberOfVotes: Int,
    override val optionId: String,
) : ActiveContestant {

    /**
     * Builds a changed copy and leaves this instance untouched, so the poll can swap in updated
     * contestants.
     */
    override fun withNumberOfVotes(numberOfVotes: Int): ActiveContestantImpl =
        copy(numberOfVotes = numberOfVotes)
}
