/*
 * Routes a click to one of three behaviours picked by the integer action code fixed at
 * construction. The held fragment is cast to the type that code expects. Codes 0 and 1 need a
 * LogOutAllMessageFragment and any other code needs a MyAccountMenuFragment, so a mismatched
 * pairing throws ClassCastException on click.
 */
package se.tv4.tv4play.ui.mobile.myaccount

import android.view.View
import androidx.fragment.app.Fragment
import se.tv4.tv4play.ui.mobile.login.AccountWebHostActivity
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesActivity
import se.tv4.tv4playtab.R

class MyAccountClickListener ( private val action: Int, private val fragment:Fragment ) : View.OnClickListener {
  override fun onClick(v: View?) {
    when(action){
      // Code 0 only closes the dialog and never runs onOk.
      0 -> {
        (fragment as LogOutAllMessageFragment).dismiss()
      }
      1 -> {
        // Dismisses the log out all dialog and runs its confirm callback
        (fragment as LogOutAllMessageFragment).apply {
          dismiss()
          onOk()
        }
      }
      else -> {
        // Opens profile management when logged in, otherwise the account web page
        (fragment as MyAccountMenuFragment).apply {
          // The session is read at click time, so the destination follows the current login state.
          if( accountViewModel.userStore.user.hasSession()) {
            val intent = ManageProfilesActivity.createIntent( requireContext(), getString(R.string.title_manage_profile ))
            accountScreenLauncher.launch(intent, null)
          } else {
            val intent = AccountWebHostActivity.createIntent( requireContext() )
            accountScreenLauncher.launch(intent, null)
          }
        }
      }
    }
  }
}
