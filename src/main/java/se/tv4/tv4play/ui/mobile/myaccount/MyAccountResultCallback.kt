/*
 * Handles an account screen result. Only resultCode 1 pops the current destination and then opens
 * the downloads screen, while any other code, including Activity.RESULT_OK (-1), does nothing.
 */
package se.tv4.tv4play.ui.mobile.myaccount

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import se.tv4.tv4playtab.R

class MyAccountResultCallback( private val fragment:MyAccountMenuFragment ) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    if (result.resultCode == 1) {
      fragment.navController.popBackStack()
      fragment.navController.navigate(R.id.my_downloads_fragment, null, null)
    }
  }
}
