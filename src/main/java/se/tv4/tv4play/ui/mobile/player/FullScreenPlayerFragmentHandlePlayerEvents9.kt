package se.tv4.tv4play.ui.mobile.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class FullScreenPlayerFragmentHandlePlayerEvents9(
    private val fragment: FullScreenPlayerFragment,
) {
    suspend fun run() {
        // This block runs again on every entry to RESUMED, but the observer is tied to the view
        // lifecycle, not to this block.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.playerViewModel.playerLiveData.observe(
                fragment.viewLifecycleOwner,
                ChangeComparator(fragment, 3)
            )
        }
    }
}
