/*
 * Reacts to focus moves in the program list by asking the view model whether more programs should
 * load, then records the focused row and item on the fragment.
 */
package se.tv4.tv4play.ui.tv.allprograms

import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem

class LoadMoreListener(
    private val fragment: AllProgramsFragment
) : Function3<TV4MultipleListItem, Int, Int, Unit> {
    override fun invoke(item: TV4MultipleListItem, rowPosition: Int, itemPosition: Int) {
        val allProgramsViewModel = fragment.allProgramsViewModel
        // Loads the next page when fewer than 16 items follow the focused one
        allProgramsViewModel.fetchMoreProgramsIfApplicable(rowPosition, itemPosition)
        fragment.savedRowPosition = rowPosition
        fragment.savedItemPosition = itemPosition
        return
    }
}
