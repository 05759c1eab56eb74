/*
 * Turns Google Cast session callbacks and cast-state changes into one local connection state and a
 * wrapped Session, and passes each change on to registered listeners. Every callback goes through
 * handleConnectionStateChanged, which stores the state, tears down the current local Session,
 * builds a new one when Connected, and then emits ConnectionStateChanged followed by
 * SessionStarted. While the state is Connecting or Disconnecting, a coroutine polls the Google
 * session once a second, up to 30 times, and sends the settled state back through the same
 * handler. Google callbacks arrive only between enteringForeground and enteringBackground.
 */
package se.tv4.cc3.session

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import se.tv4.cc3.constants.ConnectionStates
import se.tv4.cc3.event.Event
import se.tv4.cc3.event.Listenable
import se.tv4.cc3.event.sessionmanager.ConnectionStateChanged
import se.tv4.cc3.event.sessionmanager.SessionEnded
import se.tv4.cc3.event.sessionmanager.SessionManagerEvents
import se.tv4.cc3.event.sessionmanager.SessionStarted
import se.tv4.cc3.lifecycle.ILifecycleAware
import se.tv4.cc3.lifecycle.LifecycleManager
import se.tv4.nordicplayer.player.cast.CastProvider
import se.tv4.nordicplayer.video.Video

import timber.log.Timber

class SessionManager(
    private val googleSessionManager: com.google.android.gms.cast.framework.SessionManager,
    private val lifecycleManager: LifecycleManager,
    private val castProvider: CastProvider,
    private val coroutineScope: CoroutineScope
) : Listenable<SessionManagerListener>(),
    com.google.android.gms.cast.framework.SessionManagerListener<CastSession>,
    ILifecycleAware {
    /**
     * Holds at most one running poll; it is replaced only through setConnectionPollJob, which
     * cancels the previous job first.
     */
    private var connectionPollJob: Job? = null
    /**
     * Cast-state callbacks carry no session, so the handler reads currentCastSession from the
     * Google manager instead.
     */
    private val castStateListener = CastStateListener { state ->
        if (state == CastState.NO_DEVICES_AVAILABLE || state == CastState.NOT_CONNECTED) {
            // No connected device: drop the local session and end the Google one
            clearSession()
            // Passing false asks the Google manager to end its current session without stopping
            // playback on the receiver.
            endSession(false)
        }
        // States not listed here, NO_DEVICES_AVAILABLE included, map to Disconnected.
        val newState = when (state) {
            CastState.NOT_CONNECTED -> ConnectionStates.Disconnected
            // CONNECTING while already Connected is read as the link dropping: Connected plus
            // CONNECTING gives Disconnecting, and any other current state gives Connecting.
            CastState.CONNECTING -> when (connectionState) {
                ConnectionStates.Connected -> ConnectionStates.Disconnecting
                else -> ConnectionStates.Connecting
            }
            CastState.CONNECTED -> ConnectionStates.Connected
            else -> ConnectionStates.Disconnected
        }
        handleConnectionStateChanged(googleSessionManager.currentCastSession, newState)
    }

    /**
     * Written only by handleConnectionStateChanged; the poll loop reads it to decide whether to
     * keep waiting.
     */
    var connectionState: ConnectionStates = ConnectionStates.Disconnected
        private set
    /**
     * createSession sets this and clearSession sets it back to null.
     */
    var session: Session? = null

    /**
     * Removes listeners and destroys the session
     */
    private fun clearSession() {
        // Any running poll is cancelled because a new state makes it stale.
        setConnectionPollJob(null)
        session?.let { session ->
            lifecycleManager.unregisterComponent(session)
            session.destroy()
            this.session = null
            // SessionEnded fires only when a session actually existed, so repeated clears emit
            // nothing.
            emit(SessionEnded())
        }
    }

    /**
     * Creates a new session based on the Google session. Will clear any old session
     * first.
     *
     * @param googleSession The Google session to use when creating the new session
     */
    private fun createSession(googleSession: CastSession) {
        clearSession()
        val newSession = Session(googleSession)
        lifecycleManager.registerComponent(newSession)
        this.session = newSession
    }

    /**
     * Handles connection state changes from the Google session. Can be called from callbacks that
     * return sessions or from the cast state change callback that do not
     */
    private fun handleConnectionStateChanged(googleSession: CastSession?, newConnectionState: ConnectionStates) {
        // Cancellation of the poll in clearSession takes effect only at a suspension point, and
        // this method has none, so a call made from inside the poll still runs to the end.
        connectionState = newConnectionState
        // Every transition, even Connected to Connected, destroys the current session first, so
        // listeners always see an end before a new start.
        clearSession()
        // A Connected state with no Google session, which the cast-state path can produce, leaves
        // session null and emits no SessionStarted.
        if (connectionState == ConnectionStates.Connected && googleSession != null) {
            createSession(googleSession)
        }
        Timber.d("Emitting sessionmanager:connectionstatechanged: ${connectionState}")
        // State is announced before the session, so listeners learn the new state before they
        // receive the new Session.
        emit(ConnectionStateChanged(connectionState))
        session?.let {
            emit(SessionStarted(it))
        }

        when (newConnectionState) {
            ConnectionStates.Connecting,
            ConnectionStates.Disconnecting -> {
                // Polling needs a session to inspect, so no poll starts when the cast-state path
                // had no current session.
                if (googleSession != null) {
                    pollConnectionStateWhenConnecting(googleSession)
                }
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Adds the title and asset id of the video being cast to the log line. The reason code is null
     * when there is no shared CastContext.
     */
    private fun logErrorCode(tag: String, errorCode: Int) {
        val assetId = castProvider.castedVideo.value?.assetId
        val title = castProvider.castedVideo.value?.title
        val castContext = CastContext.getSharedInstance()
        val reasonCode = castContext?.getCastReasonCodeForCastStatusCode(errorCode)
        Timber.e("$tag title [${title}] assetId [${assetId}] error code [${errorCode}] cast reason code [${reasonCode}]")
    }
    
    /**
     * Poll the state of the google session for a while and update connection state
     */
    private fun pollConnectionStateWhenConnecting(googleSession: CastSession) {
        // With 1000 ms between tries and 30 tries, the poll waits about 30 s at most before it
        // forces a final state.
        val connectionPollJob = coroutineScope.launch {
            for (pollTry in 0 until MAX_CONNECTION_STATE_POLL_COUNT) {
                // If another callback has already moved the state out of Connecting or
                // Disconnecting, the poll exits without reporting anything.
                if (connectionState != ConnectionStates.Connecting &&
                    connectionState != ConnectionStates.Disconnecting) {
                    return@launch
                }
                if (!googleSession.isConnecting && !googleSession.isDisconnecting) {
                    // A break, not a return, so the code below still reports the settled state.
                    break
                }
                delay(CONNECTION_STATE_POLL_INTERVAL_MS)
            }
            // Reached once the session settles or all tries run out; any session that is not
            // isConnected is reported as Disconnected.
            handleConnectionStateChanged(
                googleSession,
                if (googleSession.isConnected) ConnectionStates.Connected else ConnectionStates.Disconnected
            )
        }
        setConnectionPollJob(connectionPollJob)
    }

    private fun setConnectionPollJob(value: Job?) {
        connectionPollJob?.cancel()
        connectionPollJob = value
    }

    /**
     * Picks the handler method by matching event.type against the enum names. Events of any other
     * type are ignored, and an exception from one listener is logged so the remaining listeners
     * still get the event.
     */
    override fun <E : Event> emit(event: E) {
        listeners.forEach { handler ->
            try {
                when (event.type) {
                    SessionManagerEvents.ConnectionStateChanged.toString() -> handler.onConnectionStateChanged(event as ConnectionStateChanged)
                    SessionManagerEvents.SessionEnded.toString() -> handler.onSessionEnded(event as SessionEnded)
                    SessionManagerEvents.SessionStarted.toString() -> handler.onSessionStarted(event as SessionStarted)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to emit event: $event")
            }
        }
    }

    /**
     * The cast-state listener calls this with false when no device is connected.
     */
    internal fun endSession(stopCasting: Boolean) {
        googleSessionManager.endCurrentSession(stopCasting)
    }

    /**
     * Both listeners are removed together, so no session or cast-state callbacks arrive in the
     * background; this must stay symmetric with enteringForeground.
     */
    override fun enteringBackground() {
        googleSessionManager.removeSessionManagerListener(this, CastSession::class.java)
        CastContext.getSharedInstance()?.removeCastStateListener(castStateListener)
    }

    override fun enteringForeground() {
        googleSessionManager.addSessionManagerListener(this, CastSession::class.java)
        CastContext.getSharedInstance()?.addCastStateListener(castStateListener)
    }

    /**
     * Failure callbacks log the error code before reporting Disconnected.
     */
    override fun onSessionEnded(googleSession: CastSession, errorCode: Int) {
        logErrorCode("onSessionEnded", errorCode)
        handleConnectionStateChanged(googleSession, ConnectionStates.Disconnected)
    }

    override fun onSessionEnding(googleSession: CastSession) {
        handleConnectionStateChanged(googleSession, ConnectionStates.Disconnecting)
    }

    override fun onSessionResumeFailed(googleSession: CastSession, errorCode: Int) {
        logErrorCode("onSessionResumeFailed", errorCode)
        handleConnectionStateChanged(googleSession, ConnectionStates.Disconnected)
    }

    override fun onSessionResumed(googleSession: CastSession, wasSuspended: Boolean) {
        handleConnectionStateChanged(googleSession, ConnectionStates.Connected)
    }

    override fun onSessionResuming(googleSession: CastSession, sessionId: String) {
        handleConnectionStateChanged(googleSession, ConnectionStates.Connecting)
    }

    override fun onSessionStartFailed(googleSession: CastSession, errorCode: Int) {
        logErrorCode("onSessionStartFailed", errorCode)
        handleConnectionStateChanged(googleSession, ConnectionStates.Disconnected)
    }

    override fun onSessionStarted(googleSession: CastSession, sessionId: String) {
        handleConnectionStateChanged(googleSession, ConnectionStates.Connected)
    }

    override fun onSessionStarting(googleSession: CastSession) {
        handleConnectionStateChanged(googleSession, ConnectionStates.Connecting)
    }

    /**
     * The suspend reason is logged through the error path, and a suspension is treated as a full
     * disconnect.
     */
    override fun onSessionSuspended(googleSession: CastSession, reason: Int) {
        logErrorCode("onSessionSuspended", reason)
        handleConnectionStateChanged(googleSession, ConnectionStates.Disconnected)
    }

    companion object {
        private const val CONNECTION_STATE_POLL_INTERVAL_MS = 1000L
        private const val MAX_CONNECTION_STATE_POLL_COUNT = 30
    }
}
