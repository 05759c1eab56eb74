/*
 * Hosts the elimination voting screen. It inflates its layout, watches the selected vote on a view
 * model shared with the activity, and lets an EliminationVotingBinder update the views. The
 * binding is held only from onCreateView to onDestroyView. Companion helpers switch a button on or
 * off and dim its icons to match.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationVotingViewModel
import se.tv4.tv4playtab.databinding.FragmentEliminationVotingBinding

class EliminationVotingFragment : Fragment() {
    /**
     * activityViewModel shares one instance with the host activity, so the vote state lives on
     * when this fragment's view is destroyed.
     */
    internal val viewModel by activityViewModel<EliminationVotingViewModel>()
    internal var binding: FragmentEliminationVotingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEliminationVotingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder for the selected vote also starts observing the vote count.
        viewModel.selectedVote.observe(viewLifecycleOwner, EliminationVotingBinder(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be collected while the fragment
        // instance is kept.
        binding = null
    }

    companion object {
        fun enableButton(button: Button) {
            button.isEnabled = true
            // Alpha runs from 0 to 255, so 255 is fully opaque; null slots among the four compound
            // drawables are skipped.
            button.compoundDrawables.forEach { it?.alpha = 255 }
        }

        fun disableButton(button: Button) {
            button.isEnabled = false
            // 128 draws the icons at about half opacity, so a disabled button looks faded.
            button.compoundDrawables.forEach { it?.alpha = 128 }
        }

        fun enableImageButton(button: ImageButton) {
            button.isEnabled = true
            button.drawable.alpha = 255
        }

        fun disableImageButton(button: ImageButton) {
            button.isEnabled = false
            button.drawable.alpha = 128
        }
    }
}
