/*
 * Decides what back does in OfflineActivity. A non-null header in the view model makes back reset
 * and fetch the list again, and only a null header finishes the activity.
 */
package se.tv4.tv4play.ui.mobile.offline

class OfflineBackHandler(
    val activity: OfflineActivity,
    val variant: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Every variant runs the same header check.
        when (variant) {
            0 -> {
                val offlineViewModel = activity.viewModel
                if (offlineViewModel.header.value != null) {
                    offlineViewModel.resetAndFetch()
                } else {
                    activity.finish()
                }
            }
            else -> {
                val offlineViewModel = activity.viewModel
                if (offlineViewModel.header.value != null) {
                    offlineViewModel.resetAndFetch()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
