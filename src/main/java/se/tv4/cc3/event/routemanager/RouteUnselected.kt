package se.tv4.cc3.event.routemanager

import se.tv4.cc3.event.Event

/**
 * Dispatched when a route has been unselected.
 *
 * @property routeId the id of the unselected route
 */
class RouteUnselected(val routeId: String? = null) : Event(RouteManagerEvents.RouteUnselected.toString()) {
    /**
     * Because routeId defaults to null, the text can show null when no id was passed in.
     */
    override fun toString(): String {
        return "RouteManager.RouteUnselected { type='$type', routeId='$routeId' }"
    }
}
