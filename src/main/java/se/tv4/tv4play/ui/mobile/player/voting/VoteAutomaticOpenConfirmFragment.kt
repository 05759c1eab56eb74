/*
 * Inflates a layout with accept and decline buttons and hands each button a click listener bound
 * to this fragment. The binding lives only between onCreateView and onDestroyView.
 * PlayerPollViewModel is shared with the activity, while AutomaticOpenConfirmViewModel is scoped
 * to this fragment, so each fragment instance gets its own.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.AutomaticOpenConfirmViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4playtab.databinding.FragmentVoteAutomaticOpenConfirmBinding

class VoteAutomaticOpenConfirmFragment : Fragment() {

    internal val pollViewModel: PlayerPollViewModel by activityViewModel()
    internal val automaticOpenConfirmViewModel: AutomaticOpenConfirmViewModel by viewModel()
    private var binding: FragmentVoteAutomaticOpenConfirmBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentVoteAutomaticOpenConfirmBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed views; any binding!! after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // Both buttons use the same listener class and this fragment, differing only in the
            // integer passed: 1 for decline, 0 for accept.
            decline.setOnClickListener(AutomaticOpenConfirmClickListener(this@VoteAutomaticOpenConfirmFragment, 1))
            accept.setOnClickListener(AutomaticOpenConfirmClickListener(this@VoteAutomaticOpenConfirmFragment, 0))
        }
    }
}
