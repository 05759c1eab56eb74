/*
 * Shows a poll's contestants in a grid inside a scroll view and passes the user's pick to
 * VoteContestantsViewModel. onViewCreated builds the grid from a column-count resource, observes
 * selectOptionEvents, and resets the scroll to the top shortly afterwards. The public callbacks
 * onContestantSelected and onContestantFocused are entry points for other code. When an item gains
 * focus, the scroll view moves so that the item sits at the vertical centre.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.model.content.poll.ActiveContestant
import se.tv4.tv4play.domain.model.content.poll.Contestant
import se.tv4.tv4play.ui.common.player.viewmodel.VoteContestantsViewModel
import se.tv4.tv4play.ui.common.voting.ContestantDecoration
import se.tv4.tv4play.ui.common.voting.ContestantListAdapter
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentVoteContestantsBinding

class VoteContestantsFragment : Fragment() {
    internal var binding: FragmentVoteContestantsBinding? = null
    var adapter: ContestantListAdapter? = null

    private val viewModel: VoteContestantsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = FragmentVoteContestantsBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val numColumns = resources.getInteger(R.integer.vote_contestant_columns)
        binding!!.contestantList.addItemDecoration(ContestantDecoration(numColumns, 0))

        binding!!.contestantList.layoutManager = GridLayoutManager(requireContext(), numColumns)

        viewModel.selectOptionEvents.observe(viewLifecycleOwner, PollUiEventHandler(this, 0))

        // The runnable runs on the main looper 50 ms later and reads binding through safe calls,
        // so it does nothing if binding is null by then.
        val handler = Handler(Looper.getMainLooper())
        // scroll after a short delay
        handler.postDelayed({
            binding?.scrollView?.scrollTo(0, 0)
        }, 50)
    }

    fun onContestantSelected(pollId: String, contestant: Contestant) {
        // Callers must pass an ActiveContestant; for any other Contestant the cast throws
        // ClassCastException.
        viewModel.selectOption(pollId, contestant as ActiveContestant)
    }

    /** A focused contestant is scrolled to the middle of the screen. */
    fun onContestantFocused(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Losing focus does not trigger any scrolling.
            scrollToContestant(view.top, view.height)
        }
    }

    // Centers the given item vertically in the scroll view
    private fun scrollToContestant(top: Int, height: Int) {
        val rootViewHalfHeight = (((binding?.root?.height ?: 0)) / 2)
        // For example, an item top of 900, an item height of 200 and a root height of 1000 give y
        // = 900 + 100 - 500 = 500, which places the item's centre at the middle of the root.
        val y = top + (height / 2) - rootViewHalfHeight
        binding!!.scrollView.smoothScrollTo(0, y)
    }
}
