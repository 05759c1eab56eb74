package se.tv4.tv4play.ui.mobile.page

/**
 * Completion handler that nulls one job reference on the model, chosen by variant; any value other
 * than 0 to 2 clears the fetch page job.
 */
class ViewModelJobClearer(
    private val model: MobileContentPageViewModel,
    private val variant: Int
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // Each variant clears the job reference it was attached to
        when (variant) {
            0 -> model.continueWatchingJob = null
            1 -> model.personalizedSeriesJob = null
            2 -> model.pageJob = null
            else -> model.fetchPageJob = null
        }
    }
}
