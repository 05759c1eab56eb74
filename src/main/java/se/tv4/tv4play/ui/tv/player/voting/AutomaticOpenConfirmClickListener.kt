/*
 * Turns a click on the automatic-open confirmation screen into a toggle on the fragment's
 * automaticOpenConfirmViewModel. When the toggle completes, a VoteConfirmCallback closes the
 * voting sidebar.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.view.View

// [kind] 0 confirms automatic opening of voting, any other value declines it.
class AutomaticOpenConfirmClickListener(
    val fragment: VoteAutomaticOpenConfirmFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Confirming passes callback kind 1 and declining passes kind 0. Both kinds close
                // the sidebar the same way.
                fragment.automaticOpenConfirmViewModel.toggleAutomaticVotingOpen(
                    open = true,
                    onComplete = VoteConfirmCallback(fragment, 1)
                )
            }

            else -> {
                fragment.automaticOpenConfirmViewModel.toggleAutomaticVotingOpen(
                    open = false,
                    onComplete = VoteConfirmCallback(fragment, 0)
                )
            }
        }
    }
}
