/*
 * Returns a view hosting a fragment in the container whose id is held in the shared state. If a
 * fragment is already registered under that id, its view is reused. Otherwise a new container view
 * takes the id, and the commit callback fills a fresh transaction for it.
 */
package se.tv4.tv4play.ui.tv.player

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class FragmentContainerFactory(
    private val fragmentManager: FragmentManager,
    private val containerId: MutableState<Int>,
    private val commit: (fragmentTransaction: FragmentTransaction, fragmentViewId: Int) -> FragmentTransaction
) : (Context) -> View {

    override fun invoke(context: Context): View {
        var fragmentView: View? = null
        val existingFragment =
            fragmentManager.findFragmentById(containerId.value)
        if (existingFragment !== null) {
            fragmentView = existingFragment.view
        }
        // This path is also taken when the found fragment has no view yet. A reused view is
        // removed from its old parent, because a view can have only one parent.
        if (fragmentView === null) {
            fragmentView = FragmentContainerView(context)
            fragmentView.id = containerId.value

            // The callback gets the new view's id so it can place its fragment there.
            fragmentManager
                .beginTransaction()
                .also { commit(it, fragmentView.id) }
                .commit()
        } else {
            (fragmentView.parent as? ViewGroup)?.removeView(fragmentView)

        }

        return fragmentView
    }
}
