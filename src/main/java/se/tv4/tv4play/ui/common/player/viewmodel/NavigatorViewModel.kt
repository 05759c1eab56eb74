package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import se.tv4.tv4play.ui.common.player.model.PlayerNavigatorEvent

class NavigatorViewModel : ViewModel() {

    // Starts out with no cached items; keeps one buffered event and drops the oldest when full
    private val navigationEvents =
        MutableSharedFlow<Any>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The one extra buffer slot lets an emit succeed without waiting for collectors. A newer event
     * replaces an unread one.
     */
    val events = navigationEvents

    fun navigateToRecommendedTitles(
        title: String?,
        id: String?,
        planLabel: String?,
        recommendedTitles: List<Any>
    ) {
        navigationEvents.tryEmit(PlayerNavigatorEvent.NavigateToRecommendedTitles(id, title, planLabel, recommendedTitles))
    }
}
