/*
 * Shows the confirm and cancel buttons for automatic opening. Each button gets an
 * AutomaticOpenConfirmClickListener, told apart by the index 0 or 1, and confirm takes focus
 * first. The poll view model is shared with the activity, while the confirm view model belongs to
 * this fragment.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.AutomaticOpenConfirmViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.widgets.view.requestInitialFocus
import se.tv4.tv4playtab.databinding.FragmentTvVoteAutomaticOpenConfirmBinding

class VoteAutomaticOpenConfirmFragment : Fragment() {
    private var binding: FragmentTvVoteAutomaticOpenConfirmBinding? = null
    internal val pollViewModel: PlayerPollViewModel by activityViewModel()
    internal val automaticOpenConfirmViewModel: AutomaticOpenConfirmViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentTvVoteAutomaticOpenConfirmBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding destroyed views. Any later
        // binding!! access throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding!!
        binding.confirmAutomaticOpenButton.setOnClickListener(AutomaticOpenConfirmClickListener(this, 0))

        binding.cancelAutomaticOpenButton.setOnClickListener(AutomaticOpenConfirmClickListener(this, 1))

        // Focus starts on confirm, so the remote lands on it first.
        binding.confirmAutomaticOpenButton.requestInitialFocus()
    }
}
