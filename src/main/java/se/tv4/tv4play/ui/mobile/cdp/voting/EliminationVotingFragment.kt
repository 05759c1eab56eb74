/*
 * Shows the elimination vote as a bottom sheet that opens fully expanded and cannot be closed by
 * tapping outside it. Clicks on the confirm and cancel buttons go to listeners told apart by kinds
 * 0 and 1. Two view-model data streams feed binders that are told apart the same way. The view
 * binding exists only between onCreateView and onDestroyView, so every binding!! access depends on
 * a view being present.
 */
package se.tv4.tv4play.ui.mobile.cdp.voting

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationVotingViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentBottomSheetEliminationVotingBinding

class EliminationVotingFragment : BottomSheetDialogFragment() {

    internal val viewModel: EliminationVotingViewModel by viewModel()

    /**
     * Cleared in onDestroyView so the fragment does not keep destroyed views alive; reading it
     * with !! after that throws.
     */
    var binding: FragmentBottomSheetEliminationVotingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetEliminationVotingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = dialog as? BottomSheetDialog
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        this.dialog?.setCanceledOnTouchOutside(false)

        binding!!.confirmVoteButton.setOnClickListener(EliminationVotingActionListener(this, 0))
        binding!!.cancelButton.setOnClickListener(EliminationVotingActionListener(this, 1))
        // Observed with viewLifecycleOwner so that updates stop when the view is destroyed, before
        // binding is set to null.
        viewModel.selectedPollData.observe(viewLifecycleOwner, EliminationVotingUiBinder(this, 0))
        viewModel.canVoteData.observe(viewLifecycleOwner, EliminationVotingUiBinder(this, 1))
    }

    /**
     * Back-press cancel also returns to the poll, as the cancel button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.service.refreshPolls()
    }

    companion object
}
