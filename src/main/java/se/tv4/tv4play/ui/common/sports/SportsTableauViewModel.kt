/*
 * Fetches the sport events of one calendar day and publishes them through state as Loading, then
 * Success or Failure. Each call to fetchSportsTableauForDate cancels the job kept in fetchJob
 * before launching a new one in viewModelScope.
 */
package se.tv4.tv4play.ui.common.sports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.TableauApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.util.RequestState
import timber.log.Timber

/**
 * Loads the sport events of one day, counted in Stockholm time, for the sports tableau.
 */
class SportsTableauViewModel(private val tableauApi: TableauApi) : ViewModel() {

    private val mutableState = MutableLiveData<RequestState<List<SportEvent>>>()
    /**
     * Only the view model writes the mutable source; observers get this read-only view.
     */
    val state: LiveData<RequestState<List<SportEvent>>> get() = mutableState

    private var fetchJob: Job? = null

    /**
     * A newer date replaces a fetch still running, so only the last picked day is shown.
     */
    fun fetchSportsTableauForDate(date: Date) {
        fetchJob?.cancel()
        // Loading is set through value before the launch, so this method must be called on the
        // main thread.
        mutableState.value = RequestState.Loading()
        val from = DateTimeUtils.toCalendar(date).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The window runs from midnight to the next midnight. For example, a date at 14:30 on the
        // 5th gives 00:00 on the 5th to 00:00 on the 6th. The clone keeps from unchanged.
        val to = (from.clone() as Calendar).apply { add(Calendar.DATE, 1) }
        fetchJob = viewModelScope.launch {
            try {
                val events: List<SportEvent> = tableauApi.fetchSportsTableau(from.time, to.time)
                mutableState.value = RequestState.Success(events)
            } catch (error: RemoteApiException) {
                Timber.e(error, "Failed to fetch sports tableau for $date")
                mutableState.value = RequestState.Failure(error.message, error)
            }
        }
    }
}
