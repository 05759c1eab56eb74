/*
 * Shows a poll's contestants in a grid. A focused contestant is scrolled to the middle, and a
 * chosen one is passed to ContestantSelectHandler. Focus search goes to FocusSearchHandler with
 * index 1, and select-option events go to VoteUiEventHandler with index 0. Every path reads the
 * binding with !!, so it needs the view to exist.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import se.tv4.tv4play.domain.model.content.poll.ActiveContestant
import se.tv4.tv4play.domain.model.content.poll.Contestant
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.VoteContestantsViewModel
import se.tv4.tv4play.ui.common.voting.ContestantDecoration
import se.tv4.tv4play.ui.common.voting.ContestantListAdapter
import se.tv4.tv4play.ui.common.widgets.view.requestInitialFocus
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvVoteContestantsBinding

class VoteContestantsFragment : Fragment() {
    internal var binding: FragmentTvVoteContestantsBinding? = null
    internal val contestantsViewModel: VoteContestantsViewModel by viewModel()

    internal var contestantAdapter: ContestantListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentTvVoteContestantsBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One resource value sets the column count for both the decoration and the grid layout
        // manager, so they always agree.
        val columns = resources.getInteger(R.integer.votingGridColumns)
        binding!!.contestantList.addItemDecoration(ContestantDecoration(columns, 0))
        binding!!.contestantList.layoutManager = GridLayoutManager(requireContext(), columns)
        binding!!.contestantList.onInterceptFocusSearch = FocusSearchHandler(1, this)

        contestantsViewModel.selectOptionEvents.observe(viewLifecycleOwner, VoteUiEventHandler(0, this))

        // Focus is requested after the list is set up, so the remote starts inside the grid.
        binding!!.contestantList.requestInitialFocus()
    }

    fun onContestantSelected(pollId: String, contestant: Contestant) {
        // The cast throws ClassCastException for any contestant that is not an ActiveContestant.
        ContestantSelectHandler(this).invoke(pollId, contestant as ActiveContestant)
    }

    /** A focused contestant is scrolled to the middle of the screen. */
    fun onContestantFocused(view: View, hasFocus: Boolean) {
        // Losing focus does nothing.
        if (hasFocus) {
            ContestantScrollHandler(this).invoke(view.top, view.height)
        }
    }
}
