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

/**
 * Bottom sheet for confirming or discarding an elimination vote; it stays open on outside taps and
 * only closes through its buttons or back.
 */
class EliminationVotingFragment : BottomSheetDialogFragment() {

    private val viewModel: EliminationVotingViewModel by viewModel()

    /**
     * Set only between onCreateView and onDestroyView, so every binding!! here must run while the
     * view exists.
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
        // Opens fully expanded so the buttons are visible without dragging the sheet up.
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        this.dialog?.setCanceledOnTouchOutside(false)

        binding!!.confirm.setOnClickListener {
            // The sheet is dismissed only after castVote returns; if it throws, the sheet stays
            // open.
            lifecycleScope.launch {
                viewModel.castVote()
                dismiss()
            }
        }

        binding!!.discardVote.setOnClickListener {
            lifecycleScope.launch {
                viewModel.discardVote()
                dismiss()
            }
        }

        // Observed with the view lifecycle so updates stop once the binding is cleared in
        // onDestroyView.
        viewModel.selectedPollData.observe(viewLifecycleOwner) {
            binding!!.question.text = it.question
            binding!!.timer.setOnClickListener { _ ->
                safeShowToast(this@EliminationVotingFragment, title = it.question, message = it.slug)
            }

            updateProgress(it.options)
        }

        viewModel.canVoteData.observe(viewLifecycleOwner) {
            binding!!.confirm.isEnabled = it
            // When voting is not allowed, confirm is disabled and the already-voted notice is
            // shown instead.
            if (!it) {
                binding!!.info.text = getString(R.string.common_elimination_already_voted)
                binding!!.info.isVisible = true
            } else {
                binding!!.info.isVisible = false
            }
        }
    }

    /**
     * Back-press cancel also ends polling, matching what the buttons do on their way out.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.pollService.stopPolling()
    }

    private fun updateProgress(eliminationOptions: List<EliminationPollOption>) {
        val size = eliminationOptions.size
        binding!!.progress.sections = size
        // indexOfFirst gives -1 when no option is eliminated; with three options and the second
        // eliminated, sections is 3 and startPosition 1.
        binding!!.progress.startPosition = eliminationOptions.indexOfFirst { it.isEliminated }
    }

    companion object
}
