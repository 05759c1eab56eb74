/*
 * Reduces session events to one outcome: the first initialised session goes to callback, and the
 * first event in any other state, or with no session, goes to onException.
 */
package se.tv4.nordicplayer.ads.velnodex

import com.velnodex.admanagement.Event
import com.velnodex.admanagement.EventListener
import com.velnodex.admanagement.Session
import timber.log.Timber

internal class VelnodexEventListener(
    private val callback: (Session) -> Unit,
    private val onException: (VelnodexInitException) -> Unit
) : EventListener<Session> {

    /**
     * Shared by both branches, so once either reply is sent, all later events are only logged.
     */
    var handled = false

    override fun onEvent(event: Event<*>) {
        Timber.d("VelnoDex event: $event")
        val session: Session? = event.payload as Session?
        val state = session?.state
        if (state == Session.SessionState.INITIALISED) {
            if (session != null && !handled) {
                handled = true
                callback.invoke(session)
            }
        } else if (!handled) {
            handled = true
            val errorCode = session?.stateCode ?: 0
            onException.invoke(VelnodexInitException(errorCode, state))
        }
    }

}
