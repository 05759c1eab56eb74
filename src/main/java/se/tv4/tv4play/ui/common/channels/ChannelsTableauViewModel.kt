package se.tv4.tv4play.ui.common.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.ChannelApi
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.channel.BasicChannel
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel.ChannelTableauPageLoadingState.Companion.LoadingState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

/**
 * `ViewModel` for an epg content tableau. Takes care of handling calls to channel endpoints
 * and updates livedata for the observer to handle
 */
class ChannelsTableauViewModel(
    private val channelApi: ChannelApi,
    private val pageApi: PageApi,
) :
    ViewModel() {
    var selectedChannelId: String? = null
    var selectedDate: Date? = null

    data class ChannelSelectorState(val channels: List<BasicChannel>?)
    data class ChannelTableauPageLoadingState(val state: LoadingState) {
        companion object {
            enum class LoadingState {
                LOADING,
                IDLE
            }
        }
    }

    data class TableauListState(val channel: Channel?)

    private var epgLoadJob: Job? = null
    private var channelPickerJob: Job? = null

    private val _channelSelectorState = MutableLiveState(ChannelSelectorState(null))
    val channelSelectorState get() = _channelSelectorState

    private val _tableauListState = MutableLiveState(TableauListState(null))
    val tableauListState get() = _tableauListState

    private val _pageLoadingState = MutableLiveState(ChannelTableauPageLoadingState(LoadingState.IDLE))
    val pageLoadingState get() = _pageLoadingState

    private suspend fun getChannelsForSelector(): List<BasicChannel> {
        return try {
            channelApi.getTableauChannels() ?: emptyList()
        } catch (error: RemoteApiException) {
            Timber.e(error, "Failed to fetch channels")
            emptyList()
        }
    }

    /**
     * Loading is always set first, so a call made while an earlier load is running still shows
     * loading; the earlier load is then cancelled, so only the latest arguments are loaded.
     */
    fun loadEpgForChannelOnDate(channelId: String, date: Date) {
        _pageLoadingState.value = ChannelTableauPageLoadingState(LoadingState.LOADING)

        // A second call while a job is active cancels the running job, so the latest channel and
        // date are the ones loaded.
        epgLoadJob?.cancel()
        epgLoadJob = viewModelScope.launch {
            try {
                val channel = channelApi.getTableauChannel(channelId, date)
                // A null result leaves the previous list state untouched, but loading still goes
                // back to idle.
                channel?.run { _tableauListState.value = TableauListState(this) }
                _pageLoadingState.value = ChannelTableauPageLoadingState(LoadingState.IDLE)
            } catch (error: RemoteApiException) {
                // On a failed request the loading state is reset to idle as well.
                Timber.e(error, "Failed to fetch channel $channelId for date $date")
                _pageLoadingState.value = ChannelTableauPageLoadingState(LoadingState.IDLE)
            }
        }.also { job ->
            // Clearing the reference on completion, whether normal, failed or cancelled, lets the
            // next call start a new load.
            job.invokeOnCompletion {
                if (epgLoadJob === job) epgLoadJob = null
            }
        }
    }

    fun fetchChannelPickerChannels() {
        // Concurrent calls are dropped while a fetch is in flight; the reference is cleared again
        // on completion.
        if (channelPickerJob != null) return

        channelPickerJob = viewModelScope.launch {
            _pageLoadingState.value = ChannelTableauPageLoadingState(LoadingState.LOADING)
            val channels = getChannelsForSelector()
            // An empty result, including a failed fetch, keeps the previous selector state, and
            // loading goes back to idle afterwards.
            if (channels.isNotEmpty()) {
                // An existing selection is kept; only the first fetch that returns channels picks
                // the first channel as the default.
                if (selectedChannelId == null) {
                    selectedChannelId = channels.firstOrNull()?.id
                }
                _channelSelectorState.value = ChannelSelectorState(channels)
            }
            _pageLoadingState.value = ChannelTableauPageLoadingState(LoadingState.IDLE)
        }.also {
            it.invokeOnCompletion {
                channelPickerJob = null
                selectedChannelId?.let { channelId -> selectedDate?.let { date -> loadEpgForChannelOnDate(channelId, date) } }
            }
        }
    }
}
