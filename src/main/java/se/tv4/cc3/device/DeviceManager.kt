package se.tv4.cc3.device

import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastDevice
import se.tv4.cc3.dto.Device
import se.tv4.cc3.event.Event
import se.tv4.cc3.event.Listenable
import se.tv4.cc3.event.devicemanager.DeviceManagerEvents
import se.tv4.cc3.event.devicemanager.DevicesChanged
import se.tv4.cc3.event.routemanager.RoutesUpdated
import se.tv4.cc3.lifecycle.ILifecycleAware
import se.tv4.cc3.routing.RouteManager
import se.tv4.cc3.routing.RouteManagerListener
import timber.log.Timber

/**
 * This class tracks available devices being advertised by Google Cast.
 * It also holds a refrence to the currently active device if one has been selected by user.
 *
 *
 * Routes that represent Google Cast capabilities are being prosessed to extract device information.
 *
 */
class DeviceManager(
    private val routeManager: RouteManager
) : Listenable<DeviceManagerListener>(), ILifecycleAware {

    /**
     * Set on connect but never cleared by disconnect.
     */
    internal var device: Device? = null

    /**
     * List of available devices
     */
    private val knownDevices = getDevicesFromRoutes()

    fun connect(connectedDevice: Device) {
        device = connectedDevice
        routeManager.selectRouteById(connectedDevice.routeId)
    }

    /**
     * The reason is forwarded unchanged; the default marks the session as disconnected rather than
     * stopped.
     */
    fun disconnect(reason: Int = MediaRouter.UNSELECT_REASON_DISCONNECTED) {
        routeManager.unselectActiveRoute(reason)
    }

    /**
     * Refreshes the known devices when the routes change.
     */
    private val routeManagerListener = object : RouteManagerListener() {
        override fun onRoutesUpdated(event: RoutesUpdated) {
            val devicesFromRoutes = getDevicesFromRoutes()

            // List equality is order-sensitive, which holds because both lists are sorted by name.
            if (knownDevices != devicesFromRoutes) {
                Timber.d("RouteManagerListener::Event::RoutesUpdated", "Devices changed: $devicesFromRoutes")
                knownDevices.clear()
                knownDevices.addAll(devicesFromRoutes)
                emit(DevicesChanged(knownDevices))
            }
        }
    }

    internal val devices: List<Device>
        get() = knownDevices

    private fun getCastDevice(route: MediaRouter.RouteInfo): CastDevice? {
        return CastDevice.getFromBundle(route.extras)
    }

    /**
     * Routes without a CastDevice in their extras are dropped; results are sorted by name so
     * comparisons are stable.
     */
    private fun getDevicesFromRoutes(): MutableList<Device> {
        return routeManager.getDeviceRoutes()
            .asSequence()
            .map{ Pair(it, this@DeviceManager.getCastDevice(it) )}
            .filter{ it.second != null }
            .map { routePair ->
                val castDevice = routePair.second!!
                Device(
                    castDevice.deviceId,
                    castDevice.friendlyName,
                    routePair.first.description,
                    routePair.first.id
                )
            }
            .sortedBy { it.name }
            .toMutableList()
    }

    /**
     * Emits changes to listeners of this Class instance
     */
    override fun <E : Event> emit(event: E) {
        this.listeners.forEach { listener ->
            try {
                // Only DevicesChanged is forwarded; other event types are ignored.
                if (event.type == DeviceManagerEvents.DevicesChanged.toString()) {
                    listener.onDevicesChanged(event as DevicesChanged)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to emit event: $event")
            }
        }
    }

    override fun enteringBackground() {
        Timber.d("Chromecasy entering background")
        // Stops updates while in the background and clears the list, so devices and getDeviceById
        // are empty until routes update again.
        routeManager.removeListener(routeManagerListener)
        knownDevices.clear()
    }

    override fun enteringForeground() {
        Timber.d("Chromecast entering foreground")
        // Does not refresh the list itself; devices reappear only on the next RoutesUpdated.
        routeManager.addListener(routeManagerListener)
    }

    /**
     * Returns a device that has the same Id
     *
     * @param deviceId
     * @return device with the same id if found, otherwise null
     */
    fun getDeviceById(deviceId: String?) : Device? {
        // A null id matches no device unless a device has a null id.
        return knownDevices.firstOrNull { it.id == deviceId}
    }
}
