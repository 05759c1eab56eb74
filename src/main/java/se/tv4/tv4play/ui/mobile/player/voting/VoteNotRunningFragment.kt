/*
 * Shows the screen for when voting is not running, with one dismiss button that closes the voting
 * sidebar through the activity-scoped PlayerPollViewModel. That view model is shared with other
 * fragments of the same activity.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.widgets.view.takeFocus
import se.tv4.tv4playtab.databinding.FragmentVoteNotRunningBinding

class VoteNotRunningFragment : Fragment() {

    private var binding: FragmentVoteNotRunningBinding? = null
    val viewModel: PlayerPollViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVoteNotRunningBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding is set in onCreateView, which runs before this, so the !! holds here. Focus
        // moves to the button so it is selected when the screen opens.
        binding!!.run {
            with(dismissVoteButton) {
                setOnClickListener { viewModel.closeVotingSidebar() }
                takeFocus()
            }
        }
    }
}
