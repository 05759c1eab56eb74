/*
 * Contract for storing and reading back a single optional vote string.
 */
package se.tv4.tv4play.services.vote

interface VoteTrackingState {
    fun setVote(vote: String?)
    fun getVote(): String?
}
