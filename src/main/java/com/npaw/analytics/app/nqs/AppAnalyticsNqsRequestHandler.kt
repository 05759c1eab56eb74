package com.npaw.analytics.app.nqs

import android.os.SystemClock
import com.npaw.analytics.app.WillSendRequestListener
import com.npaw.analytics.utils.Log.getAnalytics
import com.npaw.core.CoreAnalytics
import com.npaw.core.sessions.AppSession
import com.npaw.core.util.Timer
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.params.repository.ParamsRepository
import com.npaw.shared.core.sessions.Session
import com.npaw.shared.extensions.Log
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.JvmOverloads

class AppAnalyticsNqsRequestHandler(
    private val eventConsumer: EventConsumer,
    private val httpMethod: HttpMethod,
    private val coreAnalytics: CoreAnalytics,
    private val paramsRepository: ParamsRepository,
    private val arrayWillSendListeners: List<WillSendRequestListener>,
    private val appSession: AppSession
) : Timer.TimerEventListener {
    private var lastSentElapsedRealtime: Long = 0
    private var startSent = false
    var timer: Timer? = null

    //Queue control vars
    private val requestQueue = LinkedBlockingDeque<AppAnalyticsRequest>()
    private val REQUEST_QUEUE_LIMIT = 25

    private val DESTROY_SERVICE_REQUEST = AppAnalyticsRequest(
        "DESTROY_SERVICE",
        hashMapOf(),
        appSession
    )
    private val destroyed = AtomicBoolean(false)
    private val destroying = AtomicBoolean(false)

    private val destroyScope = CoroutineScope(
        Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            Log.getAnalytics().error("Error destroying NQSAnalyticsService: $e")
        }
    )
    private val exceptionHandler = CoroutineExceptionHandler { _, error ->
        Log.getAnalytics().error("AppAnalyticsNqsRequestHandler err: $error")
    }

    // Coroutine to process request queue on the IO dispatcher
    private val coroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)
    private val requestJob: DisposableHandle =
        coroutineScope.launch {
            // The loop keeps going after cancellation while requests remain, so queued requests
            // are drained before the job completes. take() blocks, so the loop only exits once the
            // queue is empty and the scope is no longer active.
            while (isActive || requestQueue.size > 0) {
                executeRequest()
            }
        }.invokeOnCompletion {
            // Runs however the job ends, normally or by cancellation, so destroyed is reached even
            // when destroy() never times out.
            destroyed.set(true)
        }

    private fun executeBeats(): Map<String, String> {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // This is the time since the previous beat. For example, if the last beat was at 10000 ms
        // and now is 40000 ms, diffTime is 30000. The timestamp is updated here, so every beat
        // resets the interval.
        val diffTime = elapsedRealtime - lastSentElapsedRealtime
        lastSentElapsedRealtime = elapsedRealtime
        val params = LinkedHashMap<String, String>().apply {
            put("diffTime", diffTime.toString())
        }

        // Params requested for the beat service
        val paramsList = LinkedList<String>()
        getPARAMS_MAP()["infinity/session/beat"]?.let {
            paramsList.addAll(it)
        }
        // Pass params to repository
        val paramsBundle = paramsRepository.getParams(paramsList, params).toMutableMap()
        for (listener in arrayWillSendListeners) {
            listener.willSendRequest("infinity/session/beat", paramsBundle)
        }
        return paramsBundle
    }

    // This function is running from a launch call so this will be called inside a coroutine.
    // In order to mark this as valid to run in a coroutine scope we need to mark it as a suspend function
    private suspend fun executeRequest() {
        // Using a LinkedBlockingDeque gives us thread-safety
        // take() waits until an event is available and removes it at the same time,
        // it only ends execution if the thread is interrupted
        val request = requestQueue.take()
        var consumer = eventConsumer

        // The sentinel is matched by reference identity, since it is the single instance held
        // here. Clearing drops every request queued after it, so the loop ends without sending
        // them.
        if (request == DESTROY_SERVICE_REQUEST) {
            requestQueue.clear()
            return
        }

        // If the session is still in INIT and data goes to NQS, the session has to be initialized first
        if (request.appSession.state == Session.State.INIT && getCurrentEventConsumer() == EventConsumer.NQS) {
            // Need to create the session
            // Add to queue first to avoid duplicated requests
            requestQueue.putFirst(request)

            request.appSession.init()

            // This short pause stops the loop from spinning on the same request while the session
            // is still in INIT.
            delay(50)
        } else {
            // The enabled state is read at send time, so requests queued while enabled still go to
            // BLACK_HOLE if analytics was disabled before they were sent.
            consumer = if (coreAnalytics.isEnabled) {
                eventConsumer
            } else {
                EventConsumer.BLACK_HOLE
            }

            coreAnalytics.pushData(
                consumer,
                request.service,
                httpMethod,
                request.params,
                request.appSession,
                request.onSuccessCallback,
                request.onFailCallback
            )
        }
    }
    // region Request handling

    private fun getPARAMS_MAP(): Map<String, List<String>> {
        return hashMapOf(
            "infinity/session/start" to listOf(
                "appName",
                "appReleaseVersion",
                "contentLanguage",
                "connectionType",
                "deviceInfo",
                "deviceUUID",
                "dimensions",
                "ip",
                "isp",
                "language",
                "navContext",
                "obfuscateIp",
                "privacyProtocol",
                "param1",
                "param2",
                "param3",
                "param4",
                "param5",
                "param6",
                "param7",
                "param8",
                "param9",
                "param10",
                "param11",
                "param12",
                "param13",
                "param14",
                "param15",
                "param16",
                "param17",
                "param18",
                "param19",
                "param20",
                "referer",
                "username",
                "userType",
                "adsBlocked",
                "edid",
                "triggeredEvents"
            ),
            "infinity/session/event" to listOf(
                "navContext",
                "triggeredEvents"
            ),
            "infinity/session/nav" to listOf(
                "navContext",
                "username",
                "triggeredEvents"
            ),
            "infinity/session/beat" to listOf(
                "sessionMetrics"
            ),
            "infinity/session/stop" to listOf(
                "sessionMetrics",
                "triggeredEvents"
            ),
        )
    }

    // endregion

    private fun CoroutineScope.safeCancel(message: String? = null, cause: Throwable? = null) {
        try {
            when (message) {
                null -> this.cancel()
                else -> this.cancel(message, cause)
            }
        } catch (e: Exception) {
            //There's nothing safe we can do here
        }
    }

    fun destroy() {
        if (isDestroyed() || isDestroying()) return

        // Beats are stopped first, which sends a final beat while destroying is still false for
        // forceSendBeat.
        stopBeats()

        // getAndSet lets exactly one caller through, so concurrent destroy() calls never queue the
        // sentinel twice.
        if (destroying.getAndSet(true)) return

        // The scope is cancelled before the sentinel is queued. The loop then keeps draining only
        // until it reaches the sentinel and returns with an empty queue.
        coroutineScope.safeCancel()

        //Place the destroy request in the queue
        requestQueue.put(DESTROY_SERVICE_REQUEST)

        //Start coroutine to wait until the request job ends or the timeout is reached
        destroyScope.launch {
            try {
                // The drain gets up to 1000 ms, checked every 50 ms, before the remaining work is
                // abandoned.
                withTimeout(1000) {
                    while (!isDestroyed()) {
                        delay(50)
                    }
                }
            } catch (ex: TimeoutCancellationException) {
                // Cancel parent coroutine scope manually to break all running requests
                coroutineScope.safeCancel()
                // The queue is cleared so the loop condition on queue size cannot keep the job
                // alive after the forced cancel.
                requestQueue.clear()
            }
            // If the coroutine ended abruptly due to TimeoutCancellationException
            // destroyed wouldn't be set to true. Setting it to true here
            destroyed.set(true)
        }.apply {
            //Cancel destroyScope on completion
            invokeOnCompletion {
                try {
                    destroyScope.safeCancel(message = "AppAnalyticsNqsRequestHandler instance destroyed through destroy()")
                } catch (ex: Exception) {
                    //There's nothing safe we can do here
                }
            }
        }
    }

    @JvmOverloads
    fun execute(
        event: String?,
        extraParams: Map<String, String>? = mapOf(),
        appSession: AppSession,
        onSuccess: (() -> Unit)? = {},
        onFail: (() -> Unit)? = {}
    ) {
        // Once destroy() has started, new events are dropped and no callback is invoked.
        if (isDestroying() || isDestroyed()) return

        val onSuccessCallback = onSuccess ?: {}
        val onFailCallback = onFail ?: {}
        // Null callbacks and params are turned into no-ops or empty maps here, so the queued
        // request never carries nulls.
        val paramsStringToStringMap = extraParams ?: mapOf()
        //*** Check event name ***
        if (event == null) {
            Log.getAnalytics()
                .warn("`execute` : wrong params, event is null. Ignoring...")
            return
        }

        // Params requested for this event
        val paramsList = LinkedList<String>()
        getPARAMS_MAP()[event]?.let {
            paramsList.addAll(it)
        }

        // Pass params to repository
        val paramsBundle = paramsRepository.getParams(
            paramsList,
            paramsStringToStringMap
        ).toMutableMap()

        // Call willSendRequestListener functions
        for (listener in arrayWillSendListeners) {
            listener.willSendRequest(event, paramsBundle)
        }

        //==================== [Queue control] ====================//
        //Only allow to send more requests if there's space in the requestQueue
        synchronized(requestQueue) {
            // The check runs under the lock together with add, so two callers cannot both pass at
            // 25. Because it uses greater-than, the queue can reach 26 entries before requests are
            // discarded.
            if (requestQueue.size > REQUEST_QUEUE_LIMIT) {
                Log.getAnalytics().error("Request queue limit exceeded on AppAnalyticsNqsRequestHandler. Discarded data to ${eventConsumer.name} ->  $event - $paramsBundle")
                onFailCallback.invoke()
                return@execute
            } else {
                //Send event to consume queue
                requestQueue.add(
                    AppAnalyticsRequest(
                        service = event,
                        params = paramsBundle,
                        appSession = appSession,
                        onSuccessCallback = onSuccessCallback,
                        onFailCallback = onFailCallback
                    )
                )
            }
        }

        // When send "start", means that the session has started -> start to send "beats"
        if (event == "infinity/session/start") {
            // The flag is set after queuing, whether or not the request was accepted, so beats may
            // start even if the start request was discarded.
            startSent = true
        }
    }

    fun forceSendBeat(appSession: AppSession) {
        // A beat is sent only after a start event and never during or after destroy.
        if (isDestroying() || isDestroyed() || !startSent) return
        if (!appSession.isActive) return
        // This pushes directly and skips the queue, so a beat can reach the consumer before queued
        // requests do.
        coreAnalytics.pushData(
            getCurrentEventConsumer(),
            "infinity/session/beat",
            httpMethod,
            executeBeats(),
            appSession
        )
    }

    private fun getCurrentEventConsumer(): EventConsumer {
        return if (coreAnalytics.isEnabled) eventConsumer else EventConsumer.BLACK_HOLE
    }

    fun isDestroyed(): Boolean {
        return this.destroyed.get()
    }

    fun isDestroying(): Boolean {
        return this.destroying.get()
    }

    override fun onTimerEvent(delta: Long) {
        // Prevent beat until a "start" event was sent
        if (isDestroyed() || isDestroying() || !startSent) return
        if (!appSession.isActive) return

        val params = executeBeats()
        coreAnalytics.pushData(
            getCurrentEventConsumer(),
            "infinity/session/beat",
            httpMethod,
            params,
            appSession
        )
    }

    fun startBeats() {
        if (isDestroyed() || isDestroying()) return

        // A value of 0 means no beat baseline has been set yet, so the clock is only started and
        // no beat is sent.
        if (lastSentElapsedRealtime == 0L) {
            lastSentElapsedRealtime = SystemClock.elapsedRealtime()
        } else {
            // On restart, a beat is sent right away if more than half the beat interval has
            // passed. With beatTimeMS 30000, a gap over 15000 ms triggers an immediate beat.
            if (SystemClock.elapsedRealtime() - lastSentElapsedRealtime > appSession.config.beatTimeMS / 2) {
                forceSendBeat(appSession)
            }
        }

        // The old timer is destroyed before it is replaced, so repeated startBeats calls never
        // leave two timers running.
        timer?.destroy()
        timer = Timer(this, appSession.config.beatTimeMS).also {
            it.start()
        }
    }

    fun stopBeats() {
        forceSendBeat(appSession)
        timer?.destroy()
    }
}
