package se.tv4.nordicplayer.ads.velnodex

import com.velnodex.admanagement.Event
import com.velnodex.admanagement.EventListener
import com.velnodex.admanagement.Session
import timber.log.Timber

/**
 * Reports a single outcome per session, whether it is success or error. Later events are logged
 * but ignored.
 */
internal class VelnodexEventListener(
    private val successCallback: (Session) -> Unit,
    private val errorCallback: (VelnodexInitException) -> Unit
) : EventListener<Session> {

    private var handled = false

    override fun a(event: Event<Session>) {
        Timber.Forest.a("VelnoDex event: $event")
        val session: Session? = event.a
        val state = session?.p
        // Any state other than INITIALISED counts as failure, including a null session.
        if (state == Session.SessionState.INITIALISED) {
            // Once handled is true, success is never reported after an error has been reported.
            if (session != null && !handled) {
                handled = true
                successCallback.invoke(session)
            }
        } else if (!handled) {
            handled = true
            // Without a session, the error code falls back to 0.
            val errorCode = session?.q ?: 0
            errorCallback.invoke(VelnodexInitException(errorCode, state))
        }
    }

}
