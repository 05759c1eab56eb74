/*
 * Wraps one of three actions as a Function0 chosen by an action code. The owner must be a
 * MyAccountMenuFragment for codes 0 and 1, and a FragmentMyAccountMenuBinding otherwise.
 */
package se.tv4.tv4play.ui.mobile.myaccount

import androidx.navigation.Navigation
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentMyAccountMenuBinding

class MyAccountMenuProvider(private val owner: Any, private val action: Int) : Function0<Any> {
  override fun invoke(): Any {
    return when(action){
      0 -> {
        Navigation.findNavController((owner  as MyAccountMenuFragment)  .requireActivity(), R.id.nav_host_fragment)
      }
      1 -> {
        (owner as MyAccountMenuFragment).accountViewModel.fetchUserSettings()
      }
      else -> {
        val binding = (owner as FragmentMyAccountMenuBinding)
        // The empty composable clears the view's content, and setContent's Unit is what invoke
        // returns.
        binding.composeView.setContent {   }
      }
    }
  }
}
