package se.tv4.cc3.event.routemanager

import se.tv4.cc3.event.Event

/**
 * Dispatched when the routes have been updated.
 */
class RoutesUpdated : Event(RouteManagerEvents.RoutesUpdated.toString()) {
    /**
     * This text has an extra quote after the type; it affects only the printed text, not the event
     * type.
     */
    override fun toString(): String {
        return "RouteManager.RoutesUpdated { type='$type'' }"
    }
}
