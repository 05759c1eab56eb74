/*
 * A contestant still in the poll, with an option id and a vote count.
 */
package se.tv4.tv4play.domain.model.content.poll

interface ActiveContestant : Contestant {

    val optionId: String
    val numberOfVotes: Int

    fun withNumberOfVotes(numberOfVotes: Int): ActiveContestantImpl
}
