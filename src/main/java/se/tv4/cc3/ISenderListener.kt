package se.tv4.cc3

import se.tv4.cc3.event.sender.ConnectionStateChanged
import se.tv4.cc3.event.sender.DevicesChanged
import se.tv4.cc3.event.sender.SessionEnded
import se.tv4.cc3.event.sender.SessionStarted

/**
 * An interface used for listening to events emitted by the [Sender]
 */
interface ISenderListener {

    /*
        The application is running in the foreground (in front)
     */
    fun onEnterForeground() {}

    /*
        The application is running in the background (hidden)
     */
    fun onEnterBackground() {}

    /*
        New or removed devices
     */
    fun onDevicesChanged(event: DevicesChanged) {}

    /**
     * Connection state changed
     */
    fun onConnectionStateChanged(event: ConnectionStateChanged) {}

    /**
     * Session started
     */
    fun onSessionStarted(event: SessionStarted) {}

    /**
     * Session ended
     */
    fun onSessionEnded(event: SessionEnded) {}
}
