/*
 * Shows a focusable switch row whose text follows the automatic-open setting shared with the
 * activity. The text changes style when the row gains or loses focus. Clicks go to a
 * ClickDispatcher with index 3. Arguments can set which view gets focus when the user moves down.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.voting.VotingAutomaticOpenViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvVoteAutomaticOpenSwitchBinding

class VoteAutomaticOpenSwitchFragment : Fragment() {
    private var binding: FragmentTvVoteAutomaticOpenSwitchBinding? = null
    internal val votingViewModel: VotingAutomaticOpenViewModel by activityViewModel()

    /**
     * Mirrors the observed setting and starts true before any value arrives.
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
            // A null entity counts as on, so the row then shows the on text.
            votingViewModel.isAutomaticOpen.observe(viewLifecycleOwner) { entity ->
                shouldFocus = entity?.shouldOpenAutomatically ?: true
                it.openSwitchText.text = if (shouldFocus) getString(R.string.tv_voting_automatic_open_on) else getString(R.string.tv_voting_automatic_open_off)
            }
            // Focus sets the hover state and switches between the focused and unfocused text
            // colours.
            it.root.setOnFocusChangeListener { _, hasFocus ->
                it.openSwitchText.apply {
                    isHovered = hasFocus
                    setTextColor(ContextCompat.getColor(requireContext(), if (hasFocus) R.color.tv_vote_switch_text_focused else R.color.tv_text_unfocused))
                }
            }
            it.root.setOnClickListener(ClickDispatcher(this, 3))
            // With no arguments, the layout's own down target stays. With arguments but no key,
            // getInt returns 0.
            arguments?.let { args ->
                it.root.nextFocusDownId = args.getInt("NEXT_VIEW_WHEN_FOCUS_DOWN")
            }
        }
    }

    companion object
}
