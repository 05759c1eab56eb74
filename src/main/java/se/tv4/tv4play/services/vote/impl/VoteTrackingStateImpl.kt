/*
 * Keeps one nullable vote in memory, which starts as null.
 */
package se.tv4.tv4play.services.vote.impl

import se.tv4.tv4play.services.vote.VoteTrackingState

class VoteTrackingStateImpl : VoteTrackingState {
    @JvmField
    var vote: String? = null

    override fun setVote(vote: String?) {
        this.vote = vote
    }

    override fun getVote(): String? {
        return this.vote
    }
}
