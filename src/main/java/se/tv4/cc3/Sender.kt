/*
 * Wraps Google Cast for the app. Construction first checks Play Services and the shared
 * CastContext, then builds the route, device and session managers from that context and registers
 * them with a lifecycle manager. Events from the device and session managers pass through their
 * listeners into emit, which turns internal event types into sender events and calls the matching
 * ISenderListener method on each registered listener. The manager listeners are attached only
 * between enteringForeground and enteringBackground, so manager events raised while backgrounded
 * are not forwarded. connect, disconnect and destroy delegate to the managers.
 */
package se.tv4.cc3

import android.annotation.SuppressLint

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import se.tv4.cc3.cast.CastOptionsProvider
import se.tv4.cc3.constants.ConnectionStates
import se.tv4.cc3.device.DeviceManager
import se.tv4.cc3.device.DeviceManagerListener
import se.tv4.cc3.dto.Device
import se.tv4.cc3.event.Event
import se.tv4.cc3.event.Listenable
import se.tv4.cc3.event.devicemanager.DeviceManagerEvents
import se.tv4.cc3.event.devicemanager.DevicesChanged
import se.tv4.cc3.event.sender.ConnectionStateChanged
import se.tv4.cc3.event.sender.Destroyed
import se.tv4.cc3.event.sender.EnterBackground
import se.tv4.cc3.event.sender.EnterForeground
import se.tv4.cc3.event.sender.SenderEvents
import se.tv4.cc3.event.sender.SessionEnded
import se.tv4.cc3.event.sender.SessionStarted
import se.tv4.cc3.event.sessionmanager.SessionManagerEvents
import se.tv4.cc3.lifecycle.ILifecycleAware
import se.tv4.cc3.lifecycle.LifecycleManager
import se.tv4.cc3.routing.RouteManager
import se.tv4.cc3.session.Session
import se.tv4.cc3.session.SessionManager
import se.tv4.cc3.session.SessionManagerListener
import se.tv4.nordicplayer.player.cast.CastProvider

import timber.log.Timber

class Sender @Throws(UnsupportedOperationException::class) constructor(
    options: Options,
    castProvider: CastProvider
) : Listenable<ISenderListener>(), ILifecycleAware {
    companion object {
        /**
         * Runs before the CastContext lookup in isSupported, so the name is already set when
         * getSharedInstance is called.
         */
        private fun applyOptionsProviderOptions(options: Options) {
            CastOptionsProvider.controlsActivityClassName = options.controlsActivityClass?.name
        }

        @SuppressLint("VisibleForTests")
        fun isSupported(options: Options): Boolean {
            applyOptionsProviderOptions(options)
            // Any result other than SUCCESS counts as unavailable, for example when the services
            // are missing, disabled or need an update.
            val playServicesAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(
                    options.appContext,
                    GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                ) == ConnectionResult.SUCCESS
            // The exception is logged and turned into false, so isSupported reports failure
            // instead of throwing.
            @Suppress("SwallowedException")
            var hasCastContext = try {
                CastContext.getSharedInstance(options.appContext)
                true
            } catch (e: Exception) {
                Timber.e(e, "Failed to retrieve CastContext")
                false
            }

            // The same warning is logged for either failure, even when only the CastContext lookup
            // failed.
            if (!playServicesAvailable || !hasCastContext) {
                Timber.w("Google Play Services is not available on this device")
            }
            // Both checks must pass: if Play Services is available but getSharedInstance throws,
            // the result is false.
            return playServicesAvailable && hasCastContext
        }
    }

    private val lifecycleManager: LifecycleManager

    private val castContext: CastContext

    private val routeManager: RouteManager

    private val deviceManagerListener: DeviceManagerListener
    private val deviceManager: DeviceManager

    private val sessionManagerListener: SessionManagerListener
    private val sessionManager: SessionManager

    init {
        // isSupported also applies the options, so the constructor stores the controls activity
        // name as a side effect before failing or continuing.
        if (!isSupported(options)) {
            throw UnsupportedOperationException("Sender is not supported on this device")
        }

        // This is a second lookup of the shared context, reached only after the same call
        // succeeded inside isSupported.
        castContext = CastContext.getSharedInstance(options.appContext)

        routeManager = RouteManager(options.appContext, castContext.mergedSelector)
        deviceManager = DeviceManager(routeManager)
        // Forwards every device manager event to emit, but only while the listener is attached in
        // enteringForeground.
        deviceManagerListener = DeviceManagerListener {
            emit(it)
        }

        lifecycleManager = LifecycleManager()

        sessionManager = SessionManager(
            googleSessionManager = castContext.sessionManager,
            lifecycleManager = lifecycleManager,
            castProvider = castProvider,
            coroutineScope = CoroutineScope(Dispatchers.Main)
        )
        sessionManagerListener = SessionManagerListener {
            emit(it)
        }

        // Expose component lifecycle listener
        lifecycleManager.registerComponent(deviceManager)
        // Registration lets lifecycleManager pass foreground and background transitions on to
        // these components.
        lifecycleManager.registerComponent(routeManager)
        lifecycleManager.registerComponent(sessionManager)
    }

    /**
     * Start a casting session. Discover and connect to devices.
     */
    fun connect(device: Device): Boolean {
        Timber.d("Device: $device")
        // Always returns true, whatever the outcome of the connect request.
        deviceManager.connect(device)
        return true
    }

    /**
     * Ends an active casting session
     */
    fun disconnect(stopCasting: Boolean): Boolean {
        // The device is disconnected first, then the session is ended with stopCasting passed
        // through.
        deviceManager.disconnect()
        sessionManager.endSession(stopCasting)
        return true
    }

    /**
     * Destroy and disconnect
     */
    fun destroy(stopCasting: Boolean) {
        // When stopCasting is true the session is stopped before disconnecting; a null session
        // skips the stop.
        if (stopCasting) {
            session?.stop()
        }

        disconnect(stopCasting)

        emit(Destroyed())
    }

    /**
     * Get current devices
     */
    val devices: List<Device>
        get() {
            return deviceManager.devices
        }

    /**
     * Get the current session.
     */
    val session: Session?
        get() = sessionManager.session

    /**
     * Return the current device connection state.
     */
    val connectionState: ConnectionStates
        get() = sessionManager.connectionState

    /**
     * Get connected device
     */
    val device: Device?
        get() {
            // A null session gives a null id here, and the lookup then falls back to
            // deviceManager.device.
            var device = deviceManager.getDeviceById(session?.deviceId)

            if (device != null) {
                Timber.d("Device.get ${device.id}")
            } else {
                device = deviceManager.device

                Timber.d("Device.get is null using ${device?.id}")
            }

            return device
        }

    /**
     * The manager listeners are attached before lifecycleManager.enteringForeground, so events
     * raised while components resume reach emit.
     */
    override fun enteringForeground() {
        deviceManager.addListener(deviceManagerListener)
        sessionManager.addListener(sessionManagerListener)

        lifecycleManager.enteringForeground()

        EnterForeground().apply {
            Timber.d("Emit event $this")

            emit(this)
        }
    }

    override fun enteringBackground() {
        // EnterForeground and EnterBackground go to this sender's own listeners directly and do
        // not depend on the manager listeners.
        EnterBackground().apply {
            Timber.d("Emit event $this")

            emit(this)
        }

        // The listeners are removed before lifecycleManager.enteringBackground, so events raised
        // while components go to background are not forwarded.
        deviceManager.removeListener(deviceManagerListener)
        sessionManager.removeListener(sessionManagerListener)

        lifecycleManager.enteringBackground()
    }

    /**
     * Each listener in turn gets the event. The type string is compared against enum names, and
     * types with no matching branch call nothing. The try sits inside the loop, so one failing
     * listener does not stop the others.
     */
    override fun <T : Event> emit(event: T) {
        listeners.forEach { listener ->
            try {
                if (event.type == DeviceManagerEvents.DevicesChanged.toString()) {
                    // This cast relies on the type string matching the class; a mismatch throws
                    // ClassCastException, which is caught below.
                    event as DevicesChanged

                    Timber.d("Devices changed to ${event.devices.joinToString { "${it.id} | ${it.name} " }}")

                    // The internal DevicesChanged is rewrapped as the sender-level event with the
                    // same device list.
                    listener.onDevicesChanged(
                        se.tv4.cc3.event.sender.DevicesChanged(devices = event.devices)
                    )
                } else if (event.type == SenderEvents.EnterForeground.toString()) {
                    listener.onEnterForeground()
                } else if (event.type == SenderEvents.EnterBackground.toString()) {
                    listener.onEnterBackground()
                } else if (event.type == SessionManagerEvents.ConnectionStateChanged.toString()) {
                    // The internal ConnectionStateChanged is converted into the sender-level type,
                    // keeping its connectionState.
                    event as se.tv4.cc3.event.sessionmanager.ConnectionStateChanged

                    listener.onConnectionStateChanged(
                        ConnectionStateChanged(connectionState = event.connectionState)
                    )
                } else if (event.type == SessionManagerEvents.SessionEnded.toString()) {
                    listener.onSessionEnded(SessionEnded())
                } else if (event.type == SessionManagerEvents.SessionStarted.toString()) {
                    event as se.tv4.cc3.event.sessionmanager.SessionStarted

                    listener.onSessionStarted(
                        SessionStarted(session = event.session)
                    )
                }
            } catch (e: Exception) {
                // The event is logged, and the loop continues with the next listener.
                Timber.e(e, "Failed to emit event: $event")
            }
        }
    }
}
