/*
 * Runs as a completion callback that ignores the cause. Kind 0 resets suggestionsJob, and every
 * other kind resets actionJob.
 */
package se.tv4.tv4play.ui.mobile.search

// Clears the stored job reference once the job completes.
class SearchViewModelCancelHandler(
    val model: SearchViewModel,
    val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                model.suggestionsJob = null
            }

            1 -> {
                model.actionJob = null
            }

            else -> {
                model.actionJob = null
            }
        }
    }

}
