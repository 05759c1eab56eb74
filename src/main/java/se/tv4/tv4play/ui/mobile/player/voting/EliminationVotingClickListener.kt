/*
 * Maps a kind to one view-model call: 0 confirms the vote, 1 refreshes polls, 3 and 4 increase
 * votes, and 2, 5 and any other kind decrease them.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.view.View

class EliminationVotingClickListener(private val fragment: EliminationVotingFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.confirmVote()
            1 -> fragment.viewModel.pollService.refreshPolls()
            2 -> fragment.viewModel.decreaseVotes()
            3 -> fragment.viewModel.increaseVotes()
            4 -> fragment.viewModel.increaseVotes()
            else -> fragment.viewModel.decreaseVotes()
        }
    }
}
