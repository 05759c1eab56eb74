/*
 * Drives the sports tableau screen from two observed streams. A picked date triggers a fetch on
 * the fragment's view model. The resulting request state toggles the loading overlay and fills the
 * grid's TvSportsTableauAdapter. On success, buildStateWithDatesFilter splits events into shown
 * and hidden items. Hidden items are spliced back into the list only while the adapter is
 * expanded.
 */
package se.tv4.tv4play.ui.tv.sports

import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.sports.model.SportsTableauItem
import se.tv4.tv4play.ui.common.sports.model.buildStateWithDatesFilter
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.sports.adapters.TvSportsTableauAdapter
import java.util.Date

// kind 0 handles a picked date, any other kind a tableau request state
class SportsTableauObserver(
  val fragment: SportsTableauFragment,
  val kind: Int
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when(kind) {
      0 -> {
        val date = value as Date
        val viewModel = fragment.viewModel
        viewModel.fetchSportsTableauForDate(date)
      }
      else -> {
        val requestStateSportsTableau = value as RequestState<List<SportEvent>>
        when (requestStateSportsTableau) {
          is RequestState.Loading -> {
            fragment.binding.sportsLoadingOverlay.background.setVisible(true)
          }
          is RequestState.Success -> {
            val loadingOverlay = fragment.binding.sportsLoadingOverlay.background
            loadingOverlay.setVisible(false)
            val adapter =
              fragment.binding.tableauGridView.adapter as TvSportsTableauAdapter
            val buildState =
              buildStateWithDatesFilter(
              requestStateSportsTableau.data, true
            )
            adapter.hiddenItems = buildState.hiddenItems
            // hiddenItemsIndex is the position in the shown list where the hidden block belongs,
            // and it is kept on the adapter for later expansion.
            adapter.selectedDateIndex = buildState.hiddenItemsIndex
            // When expanded with hidden items, they are inserted into a copy of showItems at that
            // index. For example, shown [A, B, C], hidden [x, y] and index 1 give [A, x, y, B, C].
            if (adapter.isExpanded && adapter.hiddenItems.isNotEmpty()) {
              val tmpArray = arrayListOf<SportsTableauItem>()
              tmpArray.addAll(buildState.showItems)
              tmpArray.addAll(adapter.selectedDateIndex, adapter.hiddenItems)
              adapter.submitList(tmpArray)
            } else {
              // When collapsed, or when nothing is hidden, only the filtered shown items are
              // listed.
              adapter.submitList(buildState.showItems)
            }
          }
          is RequestState.Failure -> {
            // Hide the loading overlay; the failure itself is otherwise ignored
            fragment.binding.sportsLoadingOverlay.background.setVisible(false)
          }
        }
      }
    }
  }
}
