/*
 * Handles the close click of a vote-result sheet: it refreshes polls through the fragment's view
 * model, then dismisses the sheet, with type choosing which sheet class the fragment is cast to.
 */
package se.tv4.tv4play.ui.mobile.cdp.voting

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Dismisses the success sheet (type 0) or the vote-budget-spent sheet (any other type). */
class EliminationVoteDismissListener(
    val fragment: BottomSheetDialogFragment,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Type 0 must be paired with an EliminationSuccessFragment, or this cast throws
                // ClassCastException.
                val successFragment = fragment as EliminationSuccessFragment
                successFragment.viewModel.service.refreshPolls()
                successFragment.dismiss()
            }
            else -> {
                val budgetSpentFragment = fragment as EliminationVoteBudgetSpentFragment
                budgetSpentFragment.viewModel.pollService.refreshPolls()
                budgetSpentFragment.dismiss()
            }
        }
    }
}
