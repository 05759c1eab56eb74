/*
 * Closes the host activity when the launched screen returns, passing result code 1 on to its own
 * caller.
 */
package se.tv4.tv4play.ui.mobile.login

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

// The ActivityResultLauncher callback that finishes the account-web host activity.
class ActivityResultFinisher(
    val activity: AccountWebHostActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other code, such as a cancel, still finishes the activity.
        if (result.resultCode == 1) {
            activity.setResult(1)
        }
        activity.finish()
    }
}
