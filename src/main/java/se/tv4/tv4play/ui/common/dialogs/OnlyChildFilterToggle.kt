package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.runtime.MutableState
import se.tv4.tv4play.ui.mobile.offline.OfflineActivityClickHandler

/**
 * Shared click handler for both filter options; mode selects which one this instance represents.
 */
class OnlyChildFilterToggle(
    val onFilterChanged: OfflineActivityClickHandler,
    val onlyChildContentState: MutableState<Boolean>,
    val mode: Int
) : Function1<Boolean, Unit> {
    // The passed value is ignored; mode 0 turns the filter off, any other mode turns it on
    override fun invoke(selected: Boolean) {
        // The UI state is updated before the handler is notified, so the handler sees the new
        // selection.
        when (mode) {
            0 -> {
                onlyChildContentState.value = false
                onFilterChanged(false)
            }
            else -> {
                onlyChildContentState.value = true
                onFilterChanged(true)
            }
        }
    }
}
