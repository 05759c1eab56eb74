/*
 * Defines the type strings that sender event classes pass to Event through toString().
 */
package se.tv4.cc3.event.sender

enum class SenderEvents(val event: String) {
    ConnectionStateChanged("sender:connectionstatechanged"),
    Destroyed("sender:destroyed"),
    DevicesChanged("sender:deviceschanged"),
    /**
     * These two share the sessionmanager strings used by the same-named SessionManagerEvents
     * entries.
     */
    SessionEnded("sessionmanager:sessionended"),
    SessionStarted("sessionmanager:sessionstarted"),
    EnterBackground("sender:enterbackground"),
    EnterForeground("sender:enterforeground");

    override fun toString(): String {
        return event
    }
}
