/*
 * A fragment for TV elimination voting that inflates its binding and forwards two LiveData streams
 * from an activity-scoped view model to EliminationVotingCallback instances.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingViewModel
import se.tv4.tv4playtab.databinding.FragmentTvEliminationVotingBinding

class EliminationVotingFragment : Fragment() {
    var binding: FragmentTvEliminationVotingBinding? = null
    /**
     * activityViewModel() shares this instance with the host activity and any other fragment there
     * that requests it.
     */
    val viewModel: EliminationVotingViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTvEliminationVotingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both callbacks are the same type and differ only in their integer argument: 0 for
        // selectedVote and 1 for voteCount.
        viewModel.selectedVote.observe(viewLifecycleOwner, Observer(EliminationVotingCallback(this, 0)))
        viewModel.voteCount.observe(viewLifecycleOwner, Observer(EliminationVotingCallback(this, 1)))
    }
}
