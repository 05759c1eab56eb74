/*
 * Exposes PollService's whole state as LiveData for a results list, along with a visibility flag
 * that starts false.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import se.tv4.tv4play.services.poll.PollService

class SurveyResultListViewModel(
    internal val pollService: PollService,
) : ViewModel() {

    val pollState = pollService
        .observeState()
        .asLiveData(viewModelScope.coroutineContext)

    internal val resultsVisibleState = MutableLiveData(false)
    /**
     * This is the same mutable object, not a read-only view.
     */
    val resultsVisible = resultsVisibleState
}
