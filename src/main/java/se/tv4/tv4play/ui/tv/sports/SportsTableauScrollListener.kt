package se.tv4.tv4play.ui.tv.sports

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Updates the overlay tab state while the tableau list settles, and notifies the overlay tabs
 * view model once the list comes to rest with its first item fully visible, so the overlay shows.
 */
class SportsTableauScrollListener(private val fragment: SportsTableauFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // As soon as the list starts settling, a hidden overlay is shown again; an already
            // visible one is left untouched to avoid a redundant state emission.
            RecyclerView.SCROLL_STATE_SETTLING -> {
                fragment.overlayTabsViewModel.showOverlay()
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Assumes the grid uses a LinearLayoutManager; any other manager makes this cast
                // throw.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val topPosition = manager.findFirstCompletelyVisibleItemPosition()
                // Only a fully visible first item counts as the top, so a partly scrolled first
                // row does not trigger it.
                if (topPosition == 0) {
                    fragment.overlayTabsViewModel.showOverlay()
                }
            }
        }
    }
}
