/*
 * Completion handler that clears one job field on TVContentPageViewModel, chosen by branch. The
 * Throwable is not read, so the field is cleared the same way with or without an error.
 */
package se.tv4.tv4play.ui.tv.page

class ViewModelResetHandler(
    private val viewModel: TVContentPageViewModel,
    private val branch: Int,
) : Function1<Throwable?, Unit> {

    override fun invoke(value: Throwable?) {
        when (branch) {
            0 -> viewModel.fetchJob = null
            1 -> viewModel.continueWatchingJob = null
            2 -> viewModel.personalizedJob = null
            else -> viewModel.fetchJob = null
        }
    }
}
