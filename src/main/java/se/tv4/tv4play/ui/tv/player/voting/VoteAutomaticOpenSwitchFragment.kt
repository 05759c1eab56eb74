package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.clicks.FocusChangeDispatcher
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.voting.VotingAutomaticOpenViewModel
import se.tv4.tv4play.ui.tv.page.adapters.PanelViewHolderCallback
import se.tv4.tv4playtab.databinding.FragmentTvVoteAutomaticOpenSwitchBinding

class VoteAutomaticOpenSwitchFragment : Fragment() {
    private var binding: FragmentTvVoteAutomaticOpenSwitchBinding? = null
    internal val votingViewModel: VotingAutomaticOpenViewModel by activityViewModel()

    /**
     * Starts true.
     */
    internal var shouldFocus = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentTvVoteAutomaticOpenSwitchBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.let {
            // Observes with viewLifecycleOwner so the observer goes away with the view, not with
            // the fragment.
            votingViewModel.isAutomaticOpen.observe(viewLifecycleOwner, PanelViewHolderCallback(3, this, it)::invoke)
            it.root.onFocusChangeListener = FocusChangeDispatcher(5, it, this)
            it.root.setOnClickListener(ClickDispatcher(this, 3))
            arguments?.let { args ->
                it.root.nextFocusDownId = args.getInt("NEXT_VIEW_WHEN_FOCUS_DOWN")
            }
        }
    }

    companion object
}
