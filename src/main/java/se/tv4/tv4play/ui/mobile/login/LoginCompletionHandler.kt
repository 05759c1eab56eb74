/*
 * On SUCCESS, the activity launches profile management through its result launcher with no
 * options, and other states are ignored. The view model's login job is cleared on any completion
 * (success, failure or cancellation), so a later token message can start a new login.
 */
package se.tv4.tv4play.ui.mobile.login

import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesActivity

// kind 0: login state observer of the activity; any other kind: completion handler of the login job.
class LoginCompletionHandler(
    val target: Any,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val state = arg as AccountWebHostViewModel.MobileLoginState
                val activity = target as AccountWebHostActivity
                if (state == AccountWebHostViewModel.MobileLoginState.SUCCESS) {
                    val intent = ManageProfilesActivity.createIntent(activity, null)
                    activity.resultLauncher.launch(intent, null)
                }
            }
            else -> {
                (target as AccountWebHostViewModel).loginJob = null
            }
        }
    }
}
