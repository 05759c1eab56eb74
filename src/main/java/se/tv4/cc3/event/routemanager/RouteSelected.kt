package se.tv4.cc3.event.routemanager

import se.tv4.cc3.event.Event

/**
 * Dispatched when a route has been selected.
 *
 * @property routeId the id of the selected route
 */
class RouteSelected(val routeId: String? = null) : Event(RouteManagerEvents.RouteSelected.toString()) {
    /**
     * A null routeId prints as the text null inside the quotes, not as an empty string.
     */
    override fun toString(): String {
        return "RouteManager.RouteSelected { type='$type', routeId='$routeId' }"
    }
}
