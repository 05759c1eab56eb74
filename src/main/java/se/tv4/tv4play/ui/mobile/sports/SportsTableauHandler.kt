/*
 * Holds the sports tableau screen's callbacks as lambda fields that read and change the fragment's
 * view models, binding and adapter. A date scroll asks the view model for that day's events. A
 * fetch result shows or hides the spinner and, on success, rebuilds the adapter state. A mode
 * toggle recolors the two buttons and rebuilds from the last successful result. Both rebuild paths
 * use buildStateWithDatesFilter for LIST and buildState for PANELS, and set shouldScrollToStart
 * before submitting.
 */
package se.tv4.tv4play.ui.mobile.sports

import java.util.Date
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.sports.model.buildState
import se.tv4.tv4play.ui.common.sports.model.buildStateWithDatesFilter
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4playtab.R

class SportsTableauHandler(private val fragment: SportsTableauFragment) {
    /**
     * Only starts the fetch; the result comes back through onSportEventFetch once the view model's
     * state changes.
     */
    val onScroll: (Date) -> Unit = { selectedDate ->
        fragment.sportsTableauViewModel.fetchSportsTableauForDate(selectedDate)
    }

    /**
     * Opens the detail page for the event's id; once the fragment has no context, for example
     * after it is detached, the tap does nothing.
     */
    val onSportEventClicked: (SportEvent) -> Unit = { sportEvent ->
        fragment.context?.let { context ->
            CdpLauncher.launch(context, programAssetId = sportEvent.id)
        }
    }

    /**
     * Works in two steps: first the button of the chosen mode is tinted gray and the other one
     * light, then the list is rebuilt for that mode from the view model's cached result.
     */
    val onToggleButtonEvent: (ToggleButtonState) -> Unit = { currentMode ->
        when (currentMode.mode) {
            ToggleButtonState.Companion.Mode.LIST -> {
                fragment.binding?.buttonList?.background?.setTint(fragment.resources.getColor(R.color.tv4ButtonListBackgroundGray))
                fragment.binding?.epgModeToggleButton?.background?.setTint(fragment.resources.getColor(R.color.tv4LightTextColor))
            }

            ToggleButtonState.Companion.Mode.PANELS -> {
                fragment.binding?.buttonList?.background?.setTint(fragment.resources.getColor(R.color.tv4LightTextColor))
                fragment.binding?.epgModeToggleButton?.background?.setTint(fragment.resources.getColor(R.color.tv4ButtonListBackgroundGray))
            }

        }
        fragment.shouldScrollToStart = true
        when (currentMode.mode) {
            ToggleButtonState.Companion.Mode.LIST -> {
                // The safe cast gives null while the state is Loading or Failure, so in that case
                // the list keeps its old content until a later fetch succeeds.
                val data = fragment.sportsTableauViewModel.state.value as? RequestState.Success<List<SportEvent>>
                data?.data?.let { data ->
                    val tableauState = buildStateWithDatesFilter(data, false)
                    fragment.tableauAdapter.submitState(tableauState)
                }
            }

            ToggleButtonState.Companion.Mode.PANELS -> {
                val data = fragment.sportsTableauViewModel.state.value as? RequestState.Success<List<SportEvent>>
                data?.data?.let { data ->
                    val tableauState = buildState(data)
                    fragment.tableauAdapter.submitState(tableauState)
                }
            }
        }
    }

    /**
     * Loading and Failure only show or hide the spinner, and Failure leaves the previous list on
     * screen; any other state type falls to the empty else branch.
     */
    val onSportEventFetch: (RequestState<List<SportEvent>>) -> Unit = { requestState ->
        when (requestState) {
            is RequestState.Failure -> {
                fragment.binding?.spinner?.root?.setVisible(false)
            }

            is RequestState.Loading -> {
                fragment.binding?.spinner?.root?.setVisible(true)
            }

            is RequestState.Success -> {
                // Set before submitting so that the fragment scrolls the new day's list back to
                // its start.
                fragment.shouldScrollToStart = true
                fragment.binding?.spinner?.root?.setVisible(false)
                // The layout follows the toggle view model's current mode; while no mode has been
                // set yet, the fetched events are not shown.
                when (fragment.tableauListToggleViewModel.mode.value?.mode) {
                    ToggleButtonState.Companion.Mode.LIST -> {
                        val tableauState = buildStateWithDatesFilter(requestState.data, false)
                        fragment.tableauAdapter.submitState(tableauState)
                    }

                    ToggleButtonState.Companion.Mode.PANELS -> {
                        val data = requestState.data
                        val tableauState = buildState(data)
                        fragment.tableauAdapter.submitState(tableauState)
                    }

                    null -> {}
                }
            }

            else -> {}
        }
    }
}
