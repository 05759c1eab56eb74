package se.tv4.tv4play.ui.tv.sports

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.tv.page.BaseContentPageFragment
import se.tv4.tv4play.ui.tv.page.TVOverlayTabsViewModel

class SportsContentPageFragment : BaseContentPageFragment() {

    private val tabsViewModel: TVOverlayTabsViewModel by activityViewModel()

    /**
     * The overlay counts as visible only when state exists and is visible; a null state reads as
     * hidden.
     */
    private val isOverlayVisible: Boolean
        get() = tabsViewModel.stateLiveData.value?.isVisible == true

    override fun isHeaderTitleEnabled(): Boolean {
        return isOverlayVisible
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning null leaves every direction except down to the default focus search.
        binding!!.layout.onInterceptFocusSearch = { _, direction, _, _ ->
            // Redirects downward focus search to the page's root view
            if (direction == View.FOCUS_DOWN) {
                this@SportsContentPageFragment.view
            } else null
        }
    }

    companion object
}
