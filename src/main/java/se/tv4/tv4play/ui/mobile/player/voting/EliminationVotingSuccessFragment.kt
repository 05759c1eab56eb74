package se.tv4.tv4play.ui.mobile.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingSuccessViewModel
import se.tv4.tv4playtab.databinding.FragmentEliminationVotingSuccessBinding

class EliminationVotingSuccessFragment : Fragment() {
    /**
     * Scoped to this fragment rather than shared with the activity.
     */
    private val viewModel by viewModel<EliminationVotingSuccessViewModel>()

    private lateinit var binding: FragmentEliminationVotingSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEliminationVotingSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The switch listener is reset on every emission; setting it again replaces the previous
        // one, so only one is active. Events are then applied in the order given.
        viewModel.successEvents.observe(viewLifecycleOwner) { voteStateWithEvents ->
            binding.btnSwitchVote.setOnClickListener { viewModel.switchVote() }
            voteStateWithEvents.uiEvents.forEach { uiEvent ->
                resolveStateUi(uiEvent)
            }
        }
    }
}
