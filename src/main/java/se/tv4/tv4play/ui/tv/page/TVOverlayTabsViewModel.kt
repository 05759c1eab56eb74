package se.tv4.tv4play.ui.tv.page

import androidx.lifecycle.ViewModel
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

/**
 * View model that holds the tv overlay tab state for the chosen tab and whether the overlay is shown or not.
 */
class TVOverlayTabsViewModel : ViewModel() {
    private val state = MutableLiveState(OverlayTabState.DEFAULT)
    val stateLiveData = state.liveData

    fun selectTab(tab: OverlayTab) {
        // Changes only the tab and keeps the current visibility.
        state.value = state.value.copy(selectedTab = tab)
    }

    fun showOverlay() {
        val currentState = state.value
        // Writes only when hidden, so an already visible overlay does not produce a new state
        // value.
        if (!currentState.isVisible) state.value = currentState.copy(isVisible = true)
    }
}
