/*
 * Clears the view model's suggestions job (kind 0) or search job (any other kind); cause is never
 * read.
 */
package se.tv4.tv4play.ui.tv.search

class TvSearchViewModelCleaner(
    private val viewModel: TvSearchViewModel,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> viewModel.suggestionsJob = null
            else -> viewModel.searchJob = null
        }
    }
}
