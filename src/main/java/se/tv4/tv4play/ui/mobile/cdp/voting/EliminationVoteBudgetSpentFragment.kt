/*
 * Runs the bottom sheet shown when the vote budget is spent, with the same lifecycle as the
 * success sheet. The binding is inflated in onCreateView and cleared in onDestroyView, and
 * onViewCreated expands the sheet and blocks outside-touch cancel. It reuses
 * EliminationVoteDismissListener and EliminationVoteResultBinder, passing 1 where the success
 * sheet passes 0, and observes spentPoll instead of state.
 */
package se.tv4.tv4play.ui.mobile.cdp.voting

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationVoteBudgetSpentViewModel
import se.tv4.tv4playtab.databinding.FragmentBottomSheetEliminationVoteBudgetSpentBinding

/**
 * Bottom sheet shown once the vote budget is spent. It renders the spent-poll state and returns
 * to the poll on dismissal.
 */
class EliminationVoteBudgetSpentFragment : BottomSheetDialogFragment() {
    internal val viewModel: EliminationVoteBudgetSpentViewModel by viewModel()

    /**
     * Valid only while the view exists; the !! in onCreateView and onViewCreated assume that.
     */
    internal var binding: FragmentBottomSheetEliminationVoteBudgetSpentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetEliminationVoteBudgetSpentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after the view is torn down so a retained fragment does not keep stale views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // With outside touches ignored, closing takes the action button or back.
        dialog?.setCanceledOnTouchOutside(false)

        binding!!.actionButton.setOnClickListener(EliminationVoteDismissListener(this, 1))

        // The view lifecycle owner stops delivery once the view is destroyed, so the binder never
        // sees a null binding from a late update.
        viewModel.spentPoll.observe(viewLifecycleOwner, EliminationVoteResultBinder(this, 1))
    }

    /**
     * Uses pollService, the name this view model gives its service, where the success sheet's view
     * model calls it service.
     */
    override fun onCancel(dialog: DialogInterface) {
        // Cancelling, by the button or by back, returns to the poll.
        viewModel.pollService.refreshPolls()
    }
}
