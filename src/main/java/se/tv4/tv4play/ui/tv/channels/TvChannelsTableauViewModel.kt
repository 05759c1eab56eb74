/*
 * Keeps the channel tableau page state in two MutableLiveState holders: the list state with
 * channel and EPG items, and a loading flag. onPageReady launches a job that fetches the basic
 * channel and publishes it. When selectedDate is set, that job launches a second one, which calls
 * getEpgPeriodForChannel with that date, 2 and 7, and publishes the returned items. The flag reads
 * LOADING only during the EPG request. Failures are rethrown as remote API exceptions and logged
 * by the shared handler, leaving the list state unchanged.
 */
package se.tv4.tv4play.ui.tv.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import se.tv4.tv4play.api.clientgateway.ChannelApi
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.content.channel.BasicChannel
import se.tv4.tv4play.domain.model.content.channel.EpgItem
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.channels.ChannelTableauPageLoadingState
import se.tv4.tv4play.ui.common.channels.ChannelTableauPageLoadingState.Companion.LoadingState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class TvChannelsTableauViewModel(private val channelApi: ChannelApi) : ViewModel() {
    private val listState =
        MutableLiveState<TableauListState>(TableauListState(null, null))
    val listStateLive: MutableLiveState<TableauListState> = listState

    private val pageLoadingState =
        MutableLiveState<ChannelTableauPageLoadingState>(
            ChannelTableauPageLoadingState(LoadingState.IDLE)
        )
    val pageLoadingStateLive: MutableLiveState<ChannelTableauPageLoadingState> = pageLoadingState

    var selectedChannel: BasicChannel? = null
    /**
     * Must be set before the channel request returns; otherwise no EPG request is made.
     */
    var selectedDate: Date? = null
    var pageJob: Job? = null
    var epgJob: Job? = null

    // Failed loads are logged and leave the last published list state in place.
    private val loadErrorHandler = CoroutineExceptionHandler { _, e -> Timber.w(e, "Failed to load the channel tableau") }

    data class TableauListState(val channel: BasicChannel?, val epgItems: List<EpgItem>?)

    fun onPageReady(channelId: String) {
        /**
         * Each call overwrites pageJob without cancelling a job started earlier.
         */
        pageJob = viewModelScope.launch(loadErrorHandler) { loadChannelAndEpg(channelId) }
    }

    private suspend fun loadTwoWeekEpgForChannel(
        channelId: String,
        date: Calendar
    ) {
        // The snapshot taken here is what the finally block restores with IDLE, whether or not the
        // request throws.
        val current = pageLoadingStateLive.value as ChannelTableauPageLoadingState
        pageLoadingState.value = current.copy(LoadingState.LOADING)

        try {
            // Read before the request, so the published copy keeps the channel present at that
            // moment and replaces only the EPG items.
            val tablist = listStateLive.value as TableauListState
            val epg =
                channelApi.getEpgPeriodForChannel(
                    channelId,
                    date,
                    2,
                    7
                )
            listState.value = tablist.copy(epgItems = epg)
        } catch (t: Exception) {
            throw t.toRemoteApiException()
        } finally {
            pageLoadingState.value = current.copy(LoadingState.IDLE)
        }
    }

    private suspend fun loadChannelAndEpg(channelId: String) {
        try {
            selectedChannel = channelApi.getBasicChannel(channelId)

            val tablist = listStateLive.value as TableauListState
            listState.value = tablist.copy(channel = selectedChannel)

            selectedChannel?.run {
                if (epgJob != null) {
                    epgJob = null
                }

                // This return leaves loadChannelAndEpg entirely when no date is chosen, so the EPG
                // items stay as they were.
                val filter = selectedDate ?: return
                val requestCalendar = DateTimeUtils.toCalendar(filter)
                epgJob =
                    viewModelScope.launch(loadErrorHandler) {
                        selectedChannel?.let {
                            loadTwoWeekEpgForChannel(it.id, requestCalendar)
                        }
                    }
            }
        } catch (t: Exception) {
            throw t.toRemoteApiException()
        }
    }
}
