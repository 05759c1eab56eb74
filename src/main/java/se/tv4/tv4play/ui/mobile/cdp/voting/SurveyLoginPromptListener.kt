/*
 * Handles the buttons of the login prompt sheet. Both paths refresh polls through the view model
 * service and then dismiss the sheet. Action 0 first starts AccountWebHostActivity with the
 * clicked view's context.
 */
package se.tv4.tv4play.ui.mobile.cdp.voting

import android.view.View
import se.tv4.tv4play.ui.mobile.login.AccountWebHostActivity

/** Action 0 opens the login page before dismissing; any other action only dismisses. */
class SurveyLoginPromptListener(
    val fragment: SurveyLoginPromptFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.run {
            when (action) {
                0 -> {
                    AccountWebHostActivity.start(v.context)
                    viewModel.service.refreshPolls()
                    dismiss()
                }
                else -> {
                    viewModel.service.refreshPolls()
                    dismiss()
                }
            }
        }
    }
}
