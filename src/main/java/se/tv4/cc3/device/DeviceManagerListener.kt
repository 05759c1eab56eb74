/*
 * Passes each DevicesChanged event unchanged to the consumer supplied at construction, without
 * filtering.
 */
package se.tv4.cc3.device

import androidx.core.util.Consumer
import se.tv4.cc3.event.Event
import se.tv4.cc3.event.devicemanager.DevicesChanged

class DeviceManagerListener(private val emitter: Consumer<Event>){

    fun onDevicesChanged(event: DevicesChanged) {
        emitter.accept(event)
    }
}
