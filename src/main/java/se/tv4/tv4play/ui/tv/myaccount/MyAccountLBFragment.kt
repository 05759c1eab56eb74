/*
 * Hosts the my-account layout, listens for base-option results from child fragments, and forwards
 * focus restoration to the menu child. The TvHubViewModel is scoped to the activity, so clearing
 * its current profile here is seen by every fragment sharing that activity.
 */
package se.tv4.tv4play.ui.tv.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.tv4.tv4play.R
import se.tv4.tv4playtab.databinding.FragmentLbMyAccountBinding
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel

class MyAccountLBFragment : Fragment(), FocusableFragment {
  internal val tvHubViewModel: TvHubViewModel by activityViewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // With this fragment as lifecycle owner, results are delivered only while it is at least
    // started; a result set earlier for this key is held until then.
    childFragmentManager.setFragmentResultListener(
      "REQUEST_KEY_BASE_OPTION_FRAGMENT_RESULT",
      this,
      MyAccountLBResultListener(this, 1),
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val binding = FragmentLbMyAccountBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onPause() {
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Checked on every resume, so a logout made elsewhere clears the shared profile when this
    // screen returns.
    if (!tvHubViewModel.userStore.user.isLoggedIn()) {
      tvHubViewModel.mutableCurrentProfile.value = null
    }
  }

  /**
   * Requires a child with id my_account_menu that is a FocusableFragment; otherwise the cast
   * throws.
   */
  override fun restoreFocus() {
    (childFragmentManager.findFragmentById(R.id.my_account_menu) as FocusableFragment).restoreFocus()
  }
}
