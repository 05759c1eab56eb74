/*
 * A fragment that inflates the TV elimination budget-spent layout and passes the view model's
 * budgetSpentEvents to a VoteUiEventHandler.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.player.viewmodel.EliminationAllBudgetSpentViewModel
import se.tv4.tv4playtab.databinding.FragmentTvEliminationAllBudgetSpentBinding

class EliminationAllBudgetSpentFragment : Fragment() {
    var binding: FragmentTvEliminationAllBudgetSpentBinding? = null
    /**
     * Koin's viewModel() scopes this instance to the fragment, unlike the activity-shared model in
     * EliminationVotingFragment.
     */
    internal val viewModel: EliminationAllBudgetSpentViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTvEliminationAllBudgetSpentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observation is tied to viewLifecycleOwner, so events stop once the view is destroyed.
        viewModel.budgetSpentEvents.observe(viewLifecycleOwner, Observer(VoteUiEventHandler(1, this)))
    }
}
