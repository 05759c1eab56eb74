/*
 * Runs the bottom sheet that follows a successful elimination vote. onCreateView inflates a
 * binding that lives until onDestroyView, and onViewCreated expands the sheet, wires the action
 * button and observes the view model's state. Clicks and rendering go to
 * EliminationVoteDismissListener and EliminationVoteResultBinder, each built with this fragment
 * and 0.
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
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationVoteSuccessViewModel
import se.tv4.tv4playtab.databinding.FragmentBottomSheetEliminationVoteSuccessBinding

/**
 * Bottom sheet that shows the result of an elimination vote from the view model's state and returns
 * to the poll when dismissed.
 */
class EliminationSuccessFragment : BottomSheetDialogFragment() {
    internal val viewModel: EliminationVoteSuccessViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below depends on
     * running inside that window.
     */
    internal var binding: FragmentBottomSheetEliminationVoteSuccessBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetEliminationVoteSuccessBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which can outlive its view, does not hold the destroyed view
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Outside touches no longer cancel the sheet, so onCancel is reached only through other
        // cancel paths such as back.
        dialog?.setCanceledOnTouchOutside(false)

        binding!!.actionButton.setOnClickListener(EliminationVoteDismissListener(this, 0))
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed,
        // before binding is set to null.
        viewModel.state.observe(viewLifecycleOwner, EliminationVoteResultBinder(this, 0))
    }

    override fun onCancel(dialog: DialogInterface) {
        // Overriding onCancel rather than onDismiss limits the refresh to cancellation, not every
        // way the sheet closes.
        viewModel.service.refreshPolls()
    }

    companion object
}
