/*
 * Supplies the type strings that session manager event classes pass to Event via toString().
 */
package se.tv4.cc3.event.sessionmanager

enum class SessionManagerEvents(val event: String) {
    ConnectionStateChanged("sessionmanager:connectionstatechanged"),
    SessionEnded("sessionmanager:sessionended"),
    SessionStarted("sessionmanager:sessionstarted");

    override fun toString(): String {
        return event
    }
}
