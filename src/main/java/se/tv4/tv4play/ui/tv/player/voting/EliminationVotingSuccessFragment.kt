/*
 * Shows the TV screen that follows a successful elimination vote. It inflates its layout and
 * passes each success event from the Koin-provided view model to a VoteUiEventHandler built with 2
 * and this fragment.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingSuccessViewModel
import se.tv4.tv4playtab.databinding.FragmentTvEliminationVotingSuccessBinding

class EliminationVotingSuccessFragment : Fragment() {

    /**
     * Nullable because it can only be set once onCreateView runs, and nothing here clears it.
     */
    internal var binding: FragmentTvEliminationVotingSuccessBinding? = null

    internal val viewModel: EliminationVotingSuccessViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTvEliminationVotingSuccessBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is tied to viewLifecycleOwner, so delivery stops when the view is destroyed
        // and a recreated view does not stack a second observer.
        viewModel.successEvents.observe(viewLifecycleOwner, VoteUiEventHandler(2, this))
    }
}
