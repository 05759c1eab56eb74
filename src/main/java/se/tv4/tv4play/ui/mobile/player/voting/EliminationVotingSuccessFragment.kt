/*
 * Shows the confirmation after an elimination vote succeeds. It inflates its layout through view
 * binding, passes each success event from a fragment-scoped view model to a PollUiEventHandler,
 * and clears the binding once the view is destroyed.
 */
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
    internal val viewModel by viewModel<EliminationVotingSuccessViewModel>()

    internal var binding: FragmentEliminationVotingSuccessBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEliminationVotingSuccessBinding.inflate(inflater, container, false)
        // The !! cannot throw because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view lifecycle so updates stop when the view is destroyed.
        viewModel.successEvents.observe(viewLifecycleOwner, PollUiEventHandler(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding on to destroyed views.
        binding = null
    }
}
