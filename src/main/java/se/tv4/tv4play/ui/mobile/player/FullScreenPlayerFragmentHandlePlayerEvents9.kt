package se.tv4.tv4play.ui.mobile.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.awaitCancellation

internal class FullScreenPlayerFragmentHandlePlayerEvents9(
    private val fragment: FullScreenPlayerFragment,
) {
    suspend fun run() {
        // This block runs again on every entry to RESUMED, so the observer is removed when the
        // block is cancelled on leaving RESUMED.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val observer = ChangeComparator(fragment, 3)
            fragment.playerViewModel.playerLiveData.observe(
                fragment.viewLifecycleOwner,
                observer
            )
            try {
                awaitCancellation()
            } finally {
                fragment.playerViewModel.playerLiveData.removeObserver(observer)
            }
        }
    }
}
