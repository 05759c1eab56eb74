/*
 * Base class for route listeners. Each callback does nothing by default, so a subclass overrides
 * only the events it needs.
 */
package se.tv4.cc3.routing

import se.tv4.cc3.event.routemanager.RouteSelected
import se.tv4.cc3.event.routemanager.RouteUnselected
import se.tv4.cc3.event.routemanager.RoutesUpdated

abstract class RouteManagerListener {

    open fun onRouteSelected(event: RouteSelected) {}

    open fun onRouteUnselected(event: RouteUnselected) {}

    open fun onRoutesUpdated(event: RoutesUpdated) {}
}
