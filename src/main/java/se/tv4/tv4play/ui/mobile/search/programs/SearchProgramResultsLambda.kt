/*
 * Maps an integer kind to a deferred action on the program results fragment: kind 0 reads the grid
 * columns, 1 computes the view type the same way the fragment does, and any other kind loads more
 * programs.
 */
package se.tv4.tv4play.ui.mobile.search.programs

import se.tv4.tv4playtab.R

class SearchProgramResultsLambda(
    private val fragment: SearchProgramResultsFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.resources.getInteger(R.integer.search_grid_columns)
            1 -> fragment.columns.value / fragment.resources.getInteger(R.integer.search_grid_row_size_by_viewtype)
            else -> {
                fragment.viewModel.loadMorePrograms()
                Unit
            }
        }
    }
}
