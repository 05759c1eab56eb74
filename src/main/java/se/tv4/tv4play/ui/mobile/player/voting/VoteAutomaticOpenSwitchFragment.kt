/*
 * Shows a switch for opening voting automatically, backed by activity-scoped view models, but only
 * when the parent fragment is one of the listed voting screens. onAttach decides visibility before
 * any view exists. onViewCreated then either observes isAutomaticOpen and forwards switch clicks
 * to toggleAutomaticVotingOpen, or hides the label, switch and divider. The view models are scoped
 * to the activity, so fragments in the same activity share one automatic-open state.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.voting.VotingAutomaticOpenViewModel
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4playtab.databinding.FragmentVoteAutomaticOpenSwitchBinding

class VoteAutomaticOpenSwitchFragment : Fragment() {
    private val votingViewModel: VotingAutomaticOpenViewModel by activityViewModel()
    internal val pollViewModel: PlayerPollViewModel by activityViewModel()

    private var binding: FragmentVoteAutomaticOpenSwitchBinding? = null
    /**
     * Starts as true and is overwritten in onAttach, which runs before onCreateView, so
     * onViewCreated sees the value for the current parent.
     */
    private var switchVisible: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The switch is only shown when hosted by one of the voting screens
        switchVisible = parentFragment is VoteContestantsFragment ||
            parentFragment is VoteNotRunningFragment ||
            parentFragment is PollsFragment ||
            parentFragment is EliminationVotingSuccessFragment ||
            parentFragment is EliminationAllBudgetSpentFragment ||
            parentFragment is EliminationVotingFragment ||
            parentFragment is SurveyOptionListFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVoteAutomaticOpenSwitchBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!

        if (switchVisible) {
            votingViewModel.isAutomaticOpen.observe(viewLifecycleOwner, PollUiEventHandler(binding, 4))

            binding.automaticOpenSwitch.setOnClickListener {
                // CompoundButton toggles its checked state before click listeners run, so this
                // passes the new value the user just chose.
                votingViewModel.toggleAutomaticVotingOpen(binding.automaticOpenSwitch.isChecked)
            }
        } else {
            binding.automaticOpenLabel.hide()
            binding.automaticOpenSwitch.hide()
            binding.automaticOpenDivider.hide()
        }
        // Set in both branches, so a tap anywhere on the container clicks the switch; the switch's
        // own listener is attached only when it is visible.
        binding.switchContainer.setOnClickListener {
            this.binding?.automaticOpenSwitch?.performClick()
        }
    }
}
