/*
 * Maps button kinds to view model actions on the elimination voting fragment: 0 confirms the vote,
 * 1 refreshes the polls, 2 removes a vote, and any other kind adds one.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.view.View

class EliminationVotingClickListener(private val fragment: EliminationVotingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.viewModel.confirmVote()
            }
            1 -> {
                fragment.viewModel.pollService.refreshPolls()
            }
            2 -> {
                fragment.viewModel.decreaseVotes()
            }
            else -> {
                fragment.viewModel.increaseVotes()
            }
        }
    }
}
