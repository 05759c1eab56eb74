package se.tv4.tv4play.ui.tv.mylist

import android.content.Context
import android.content.Intent
import android.view.View
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel

/**
 * The index picks the target: 0 opens login, 1 shows My Account in the hub, anything else opens
 * profile selection.
 */
internal class MyListClickListener(private val fragment: MyListFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // HubLoginActivity.createIntent, looked up by name while HubLoginActivity is built
                // in another part of this build.
                val activityClass = Class.forName("se.tv4.tv4play.ui.tv.login.HubLoginActivity")
                val companion = activityClass.getField("Companion").get(null)
                fragment.startActivity(
                    companion.javaClass.getMethod("createIntent", Context::class.java)
                        .invoke(companion, fragment.requireContext()) as Intent,
                )
            }
            1 -> fragment.tvHubViewModel.showPageOnSameMenu(TvHubViewModel.ShowPageOption.MY_ACCOUNT)
            else -> {
                // The current activity is finished after starting profile selection, so back
                // navigation does not return to this screen. ProfilesActivity.newIntent is looked
                // up by name while ProfilesActivity is built in another part of this build.
                val activityClass = Class.forName("se.tv4.tv4play.ui.tv.profile.ProfilesActivity")
                val companion = activityClass.getField("Companion").get(null)
                fragment.startActivity(
                    companion.javaClass.getMethod("newIntent", Context::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(companion, fragment.requireContext(), true) as Intent,
                )
                fragment.activity?.finish()
            }
        }
    }
}
