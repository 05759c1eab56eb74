/*
 * Shows the elimination voting screen for when the whole budget is spent. It inflates its layout
 * through view binding and hands each budget-spent event from a fragment-scoped view model to a
 * PollUiEventHandler.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationAllBudgetSpentViewModel
import se.tv4.tv4playtab.databinding.FragmentEliminationAllBudgetSpentBinding

class EliminationAllBudgetSpentFragment : Fragment() {

    /**
     * Koin's viewModel scopes this instance to the fragment, not to the host activity.
     */
    internal val viewModel by viewModel<EliminationAllBudgetSpentViewModel>()
    internal var binding: FragmentEliminationAllBudgetSpentBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEliminationAllBudgetSpentBinding.inflate(inflater, container, false)
        // The !! cannot throw because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view lifecycle so updates stop when the view is destroyed.
        viewModel.budgetSpentEvents.observe(viewLifecycleOwner, PollUiEventHandler(this, 1))
    }
}
