/*
 * Reloads the fragment's current tab whenever a fragment result arrives, ignoring the request key
 * and bundle; both variant branches make the same call.
 */
package se.tv4.tv4play.ui.mobile.myaccount.mylist

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class MyListResultListener(
    val fragment: MyListFragment,
    val variant: Int,
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        when (variant) {
            0 -> fragment.loadCurrentTab()
            else -> fragment.loadCurrentTab()
        }
    }
}
