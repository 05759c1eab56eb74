/*
 * Wraps the AndroidX MediaRouter for one route selector and turns its callbacks into events for
 * RouteManagerListener subscribers. The callback is bound with active scanning when the app enters
 * the foreground and removed when it enters the background, so route events only arrive between
 * those two calls. Adding, changing or removing a route all become a RoutesUpdated event, while
 * selecting and unselecting a route carry that route's id. Lookups and selection by id only see
 * routes that match the selector. With a null selector, nothing is scanned and no routes are
 * returned.
 */
package se.tv4.cc3.routing

import android.content.Context
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import se.tv4.cc3.event.Event
import se.tv4.cc3.event.Listenable
import se.tv4.cc3.event.routemanager.RouteManagerEvents
import se.tv4.cc3.event.routemanager.RouteSelected
import se.tv4.cc3.event.routemanager.RouteUnselected
import se.tv4.cc3.event.routemanager.RoutesUpdated
import se.tv4.cc3.lifecycle.ILifecycleAware
import timber.log.Timber

class RouteManager(appContext: Context, private val mediaRouteSelector: MediaRouteSelector?) : Listenable<RouteManagerListener>(), ILifecycleAware {

    private val mediaRouter = MediaRouter.getInstance(appContext)
    private val mediaRouterCallback = object : MediaRouter.Callback() {

        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            emit(RoutesUpdated())
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            emit(RoutesUpdated())
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            emit(RoutesUpdated())
        }

        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo) {
            emit(RouteSelected(route.id))
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            emit(RouteUnselected(route.id))
        }
    }

    /**
     * Dispatches on the event's type string, so an event whose type matches none of the three
     * names reaches no listener. A listener that throws is logged, and the remaining listeners
     * still receive the event.
     */
    override fun <E : Event> emit(event: E) {
        for (listener in listeners) {
            try {
                when (event.type) {
                    RouteManagerEvents.RouteSelected.toString() -> listener.onRouteSelected(event as RouteSelected)
                    RouteManagerEvents.RouteUnselected.toString() -> listener.onRouteUnselected(event as RouteUnselected)
                    RouteManagerEvents.RoutesUpdated.toString() -> listener.onRoutesUpdated(event as RoutesUpdated)
                }
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to emit event: $event")
            }
        }
    }

    override fun enteringBackground() {
        // Remove callback
        mediaRouter.removeCallback(mediaRouterCallback)
    }

    override fun enteringForeground() {
        // Bind callback
        mediaRouteSelector?.let {
            mediaRouter.addCallback(it, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
        }
    }

    fun getDeviceRouteById(routeId: String): MediaRouter.RouteInfo? {
        return getDeviceRoutes().find { it.id == routeId }
    }

    fun getDeviceRoutes(): List<MediaRouter.RouteInfo> {
        return mediaRouteSelector?.let {
            mediaRouter.routes.filter { route ->
                route.matchesSelector(it)
            }
        } ?: emptyList()
    }

    fun selectRouteById(routeId: String) {
        getDeviceRouteById(routeId)?.let {
            // An already selected route is not selected again through MediaRouter; instead,
            // listeners are sent a RouteSelected event directly.
            if (it.isSelected) {
                emit(RouteSelected(it.id))
            } else {
                mediaRouter.selectRoute(it)
            }
        }
    }

    fun unselectActiveRoute(reason: Int) {
        mediaRouter.unselect(reason)
    }
}
