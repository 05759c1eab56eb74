package se.tv4.tv4play.ui.mobile.cdp.voting

import android.view.View
import se.tv4.tv4play.ui.mobile.login.AccountWebHostActivity

// kind 0 opens the login page before closing, any other kind only closes
class EliminationLoginPromptClickListener(
    private val fragment: EliminationLoginPromptFragment,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * Both branches return to the poll before dismissing; only kind 0 also opens the login page first.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                AccountWebHostActivity.start(view.context)
                fragment.viewModel.service.refreshPolls()
                fragment.dismiss()
            }
            else -> {
                fragment.viewModel.service.refreshPolls()
                fragment.dismiss()
            }
        }
    }
}
