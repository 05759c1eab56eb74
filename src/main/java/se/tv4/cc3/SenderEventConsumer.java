/*
 * Forwards each event from an androidx Consumer to one of two static relays on a Sender. Selector
 * 0 routes to relayDeviceEvent, and any other value routes to relaySessionEvent.
 */
package se.tv4.cc3;

import androidx.core.util.Consumer;

import se.tv4.cc3.event.Event;

public final class SenderEventConsumer implements Consumer {
    public final int selector;
    public final Sender sender;

    public SenderEventConsumer(Sender sender, int selector) {
        this.selector = selector;
        this.sender = sender;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object event) {
        switch (this.selector) {
            case 0:
                // The cast throws ClassCastException for an argument that is not an Event.
                Sender.relayDeviceEvent(this.sender, (Event) event);
                return;
            default:
                Sender.relaySessionEvent(this.sender, (Event) event);
                return;
        }
    }
}
