/*
 * Holds route manager event type strings; each event class passes its entry's toString() to Event.
 */
package se.tv4.cc3.event.routemanager

enum class RouteManagerEvents(val event: String) {
    RouteSelected("routemanager:routeselected"),
    RouteUnselected("routemanager:routeunselected"),
    RoutesUpdated("routemanager:routesupdated");

    override fun toString(): String {
        return event
    }
}
