/*
 * Click handler for the automatic-open confirmation: selector 0 asks the fragment's view model to
 * switch automatic voting open on, any other value to switch it off, each time passing along a
 * poll action that closes the voting sidebar.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.view.View
import se.tv4.tv4play.ui.common.player.viewmodel.AutomaticOpenConfirmViewModel

class AutomaticOpenConfirmClickListener(
    val fragment: VoteAutomaticOpenConfirmFragment,
    val selector: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (selector) {
            0 -> fragment.automaticOpenConfirmViewModel
                .toggleAutomaticVotingOpen(
                    true,
                    AutomaticOpenConfirmPollAction(fragment, 1)
                )

            else -> fragment.automaticOpenConfirmViewModel
                .toggleAutomaticVotingOpen(
                    false,
                    AutomaticOpenConfirmPollAction(fragment, 0)
                )
        }
    }
}
