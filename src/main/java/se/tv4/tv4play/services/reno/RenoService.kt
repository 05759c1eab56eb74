/*
 * A bound Android service that, when no monitor job is set, fetches a session token and the
 * pending notifications since the last stored fetch time. It forwards the highest-priority pending
 * notification, then opens a WebSocket and streams each received notification into a bounded
 * channel that clients read through notificationQueue. monitorJob marks that the socket loop was
 * started. onDestroy records the fetch time only while it is set, then cancels the shared IO
 * scope.
 */
package se.tv4.tv4play.services.reno

import android.app.Service
import android.content.Intent
import android.os.IBinder


import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.plugins.websocket.receiveDeserialized

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import se.tv4.tv4play.api.reno.RenoApi
import se.tv4.tv4play.api.reno.dtos.GetRenoNotificationsResponse
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.api.storage.impl.reno.RenoStore
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.di.RenoModule
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.tracking.TrackingManager

import timber.log.Timber

class RenoService : Service() {
	private var monitorJob: Job? = null

	private val renoApi: RenoApi by inject()
	private val authService: AuthService by inject()
	private val httpClient: HttpClient by inject(RenoModule.renoQualifier)
	val clientIdentity: ClientIdentity by inject()
	val buildConfig: TV4BuildConfig by inject()
	private val renoStore: RenoStore by inject()
	private val trackingManager: TrackingManager by inject()

	private val scope = CoroutineScope(Dispatchers.IO + Job())
	/**
	 * Holds at most 10 notifications; when full, send does not suspend and the oldest queued one
	 * is dropped.
	 */
	private val notificationChannel = Channel<RenoNotification>(10, BufferOverflow.DROP_OLDEST)
	val notificationQueue: ReceiveChannel<RenoNotification> = notificationChannel

	/**
	 * Any failure in the session check is logged and turned into null, which makes onBind stop
	 * before fetching anything.
	 */
	private suspend fun getAccessToken(): String? {
		try {
			return authService.checkSession()?.token
		} catch (e: Exception) {
			Timber.e(e, "Error while getting access token for RENO: ${e.localizedMessage}")
		}
		return null
	}

	private suspend fun getPendingNotificationsAndWebSocketDetails() : GetRenoNotificationsResponse? {
		// A stored time of 0 or less counts as never fetched, so the current Stockholm time is
		// used as the starting point instead.
		val lastFetched = renoStore.getLastRenoFetched().takeIf { it > 0L }
		val since = lastFetched ?: DateTimeUtils.stockholmCalendar.timeInMillis
		return try {
			renoApi.getNotifications(since.toString())
		} catch (e: Exception) {
			Timber.e(e, "Error while receiving pending RENO WebSocket: ${e.localizedMessage}")
			null
		}
	}

	private suspend fun openSocket(url: String, token: String) {
		httpClient.webSocket("$url?token=${token}", CallbackDispatcher(this, 27)) {
			// Joining keeps the webSocket block open until the receive loop throws, for example
			// when the socket closes or a frame fails to deserialize.
			launch { processRenoMessages(this@webSocket) }.join()
		}
	}

	private suspend fun processRenoMessages(session: DefaultClientWebSocketSession) {
		// The loop ends only through an exception or cancellation.
		while (true) {
			val notification = session.receiveDeserialized<RenoNotification>()
			Timber.d("Received: ${notification.type}")
			notificationChannel.send(notification)
		}
	}

	override fun onBind(intent: Intent): IBinder {
		if (monitorJob == null) {
			scope.launch {
				val token = getAccessToken() ?: return@launch
				val notifications = getPendingNotificationsAndWebSocketDetails() ?: return@launch
				// Send only the most important pending notification; logouts rank highest
				notifications.renoNotifications.sortedBy {
					// With PROFILES_CHANGED and SUBSCRIPTION_CHANGED pending, the ranks are 2 and
					// 1, so SUBSCRIPTION_CHANGED is sent; sortedBy is stable, so ties keep server
					// order.
					when (it.type) {
						"LOGOUT_ALL" -> 0
						"PROFILES_CHANGED" -> 2
						"SUBSCRIPTION_CHANGED" -> 1
						else -> 3
					}
				}.firstOrNull()?.let {
					if (it.type == "LOGOUT_ALL") {
						trackingManager.firebase.logEvent("user_log_out_all", null)
					}
					notificationChannel.send(it)
				}
				// This is launched as a child of the outer coroutine, so scope.cancel also stops
				// it. On failure it clears monitorJob so a later bind can start again.
				monitorJob = launch {
					try {
						openSocket(notifications.realtimeStream.url, token)
					} catch (e: Exception) {
						monitorJob?.cancel()
						monitorJob = null
						Timber.w(e, "Error while opening RENO WebSocket")
					}
				}
			}
		}
		return RenoServiceBinder(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		if (monitorJob != null) {
			// The next start then asks only for notifications newer than this moment.
			renoStore.setLastRenoFetched(DateTimeUtils.stockholmCalendar.timeInMillis)
		}
		scope.cancel()
	}
}
