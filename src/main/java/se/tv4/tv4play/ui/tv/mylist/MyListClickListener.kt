/*
 * Routes a click on a My List action view by the index set at construction. Index 0 opens hub
 * login, 1 shows the account page in the same menu, and any other value opens profile selection.
 */
package se.tv4.tv4play.ui.tv.mylist

import android.view.View
import se.tv4.tv4play.ui.tv.login.HubLoginActivity
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.profile.ProfilesActivity

internal class MyListClickListener(private val fragment: MyListFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.startActivity(
                    HubLoginActivity.createIntent(
                        fragment.requireContext(),
                    ),
                )
            }
            1 -> fragment.tvHubViewModel.showPageOnSameMenu(TvHubViewModel.ShowPageOption.MY_ACCOUNT)
            else -> {
                fragment.startActivity(ProfilesActivity.newIntent(fragment.requireContext(), true))
                // Finishing removes the current screen after profile selection starts. The safe
                // call skips this when the fragment has no activity.
                fragment.activity?.finish()
            }
        }
    }
}
