/*
 * Shows a bottom sheet asking the user to log in before voting for a contestant in an elimination
 * poll. onViewCreated expands the sheet, stops outside touches from dismissing it, then fills the
 * views from the first event the view model emits. Cancelling the sheet asks the view model's
 * service to refresh polls.
 */
package se.tv4.tv4play.ui.mobile.cdp.voting

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.EliminationLoginPromptViewModel
import se.tv4.tv4playtab.databinding.FragmentBottomSheetEliminationLoginPromptBinding

class EliminationLoginPromptFragment : BottomSheetDialogFragment() {

    internal val viewModel: EliminationLoginPromptViewModel by viewModel()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentBottomSheetEliminationLoginPromptBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding =
            FragmentBottomSheetEliminationLoginPromptBinding.inflate(
                inflater,
                container,
                false,
            )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        dialog?.let {
            if (it is BottomSheetDialog) {
                // Opens fully at once rather than at the peek height.
                it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            it.setCanceledOnTouchOutside(false)
        }
        lifecycleScope.launch {
            // Only the first emission is used; if the flow completes empty, nothing is filled in
            // and the buttons get no listeners.
            viewModel.getLoginToVoteOnPollEvent()
                .firstOrNull()?.let {
                    with(binding!!) {
                        // A null colour keeps the layout's background; otherwise the string goes
                        // through Color.parseColor, which throws on an unparseable value.
                        it.poll.backgroundColor?.let { color -> root.setBackgroundColor(Color.parseColor(color)) }
                        avatar.loadImage(it.contestant.confirmation.image, null)
                        text.text = it.contestant.name
                        // One progress section per vote allowed on a single option, so a maximum
                        // of 3 gives three sections.
                        progressBar.setTotalSections(it.poll.rules.maxVotesPerOption)
                        // Both buttons use the same listener class, told apart by index 0 for
                        // login and 1 for cancel.
                        loginButton.setOnClickListener(EliminationLoginPromptClickListener(this@EliminationLoginPromptFragment, 0))
                        cancelButton.setOnClickListener(EliminationLoginPromptClickListener(this@EliminationLoginPromptFragment, 1))
                    }
                }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs when the dialog is cancelled, for instance by the back button, since outside
        // touches no longer cancel it.
        viewModel.service.refreshPolls()
    }
}
