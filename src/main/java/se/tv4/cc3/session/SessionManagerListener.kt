/*
 * Forwards each of the three session-manager events, unchanged, to one Consumer, so the typed
 * dispatch in SessionManager ends in a single event stream.
 */
package se.tv4.cc3.session

import androidx.core.util.Consumer

import se.tv4.cc3.event.Event
import se.tv4.cc3.event.sessionmanager.ConnectionStateChanged
import se.tv4.cc3.event.sessionmanager.SessionEnded
import se.tv4.cc3.event.sessionmanager.SessionStarted

class SessionManagerListener(private val emitter: Consumer<Event>) {
    fun onConnectionStateChanged(event: ConnectionStateChanged) {
        emitter.accept(event)
    }

    fun onSessionEnded(event: SessionEnded) {
        emitter.accept(event)
    }

    fun onSessionStarted(event: SessionStarted) {
        emitter.accept(event)
    }
}
