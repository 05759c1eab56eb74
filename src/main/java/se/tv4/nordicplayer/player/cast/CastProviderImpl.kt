/*
 * Bridges a cast sender to a set of StateFlows that player screens can observe. The Sender's
 * listener callbacks write the connection state, the device list and the current session into
 * private MutableStateFlows. The session's own events go to a shared CastSessionListener, whose
 * flows feed the casted video, progress, ad break and session-end streams. Derived flows are
 * started eagerly in the provider lifecycle's coroutine scope, so they hold values before anything
 * collects them. Every new or cleared session passes through updateSession, and lifecycle resume
 * and pause are forwarded to the sender.
 */
package se.tv4.nordicplayer.player.cast

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import se.tv4.cc3.ISenderListener
import se.tv4.cc3.Options
import se.tv4.cc3.Sender
import se.tv4.cc3.constants.ConnectionStates
import se.tv4.cc3.dto.Device
import se.tv4.cc3.dto.cc3.VideoProgress
import se.tv4.cc3.event.sender.ConnectionStateChanged
import se.tv4.cc3.event.sender.DevicesChanged
import se.tv4.cc3.event.sender.SessionEnded
import se.tv4.cc3.event.sender.SessionStarted
import se.tv4.cc3.session.Session
import se.tv4.tv4play.ui.mobile.player.PlayerActivity
import se.tv4.nordicplayer.util.combineLatestState
import se.tv4.nordicplayer.video.LiveStreamVariant
import se.tv4.nordicplayer.video.Video
import timber.log.Timber

class CastProviderImpl(
    context: Context,
    providerLifecycle: Lifecycle
) : CastProvider {
    /**
     * Uses the application context, not the one passed in, for the options handed to the sender.
     */
    private val options: Options = Options(
        context.applicationContext,
        PlayerActivity::class.java
    )

    /**
     * One listener instance is reused across sessions: updateSession detaches it from the previous
     * session and attaches it to the current one.
     */
    internal val castSessionListener = CastSessionListener()
    private val sessionFlow = MutableStateFlow<Session?>(null)
    private val videoProgressFlow = castSessionListener.videoProgressFlow
    private val loadingFlow = castSessionListener.loadingFlow
    private val lifecycleScope = providerLifecycle.coroutineScope

    /**
     * Pairs the latest cast metadata with the latest asset id. Null metadata yields a null video,
     * and a missing title, image or duration falls back to an empty string or zero seconds. The
     * combined result is cast to StateFlow.
     */
    override val castedVideo: StateFlow<Video?> = castSessionListener.castMetadataFlow.stateIn(lifecycleScope,SharingStarted.Eagerly, null).combineLatestState(
        castSessionListener.assetIdFlow,
        lifecycleScope,
        null,
    ) { metadata, assetId ->
        val video = if (metadata != null) {
            Video(
                assetId = assetId,
                title = metadata.title ?: "",
                description = metadata.description,
                durationS = metadata.durationS?.toDouble() ?: 0.0,
                imageUrl = metadata.imageUrl ?: "",
            )
        } else { null }
        Timber.d("New MetaData $video")
        video
    } as StateFlow<Video?>

    /**
     * Both values start as null and change only once the listener's progress flow emits.
     */
    override val progressMs = videoProgressFlow.map { it.progressMs }.stateIn(lifecycleScope, SharingStarted.Eagerly, null)
    override val durationMs = videoProgressFlow.map { it.durationMs }.stateIn(lifecycleScope, SharingStarted.Eagerly, null)
    //cast devices
    private val devices = MutableStateFlow(emptyList<Device>())
    private val connectedDeviceId = MutableStateFlow<String?>(null)
    /**
     * Marks each device connected when its id equals connectedDeviceId, so with no connected id
     * every entry has connected set to false.
     */
    override val castDevices: StateFlow<List<CastDevice>> = devices.combineLatestState(
        connectedDeviceId,
        lifecycleScope,
        emptyList(),
    ) { devices, connectedId ->
        Timber.d("mapping cast devices to CastDevice... ${devices.joinToString { it.name }}, connected $connectedId")
        devices.map {
            CastDevice(
                connected = it.id == connectedId,
                device = it
            )
        }
    } as StateFlow<List<CastDevice>>

    // session state
    private val connectionState = MutableStateFlow(CastConnectionState.DISCONNECTED)
    override val connectionStateFlow: StateFlow<CastConnectionState> = connectionState

    /**
     * Null when no entry in castDevices is marked connected, for example after a disconnect clears
     * connectedDeviceId.
     */
    override val connectedDevice = castDevices.map { casts -> casts.find { device -> device.connected } }.stateIn(lifecycleScope, SharingStarted.Eagerly, null)

    override val currentAdBreakFlow = castSessionListener.currentAdBreakFlow

    override val sessionEndedFlow = castSessionListener.sessionEndedFlow

    /**
     * True only while connected and a video is being cast. Unlike the flows above, this one is not
     * turned into a StateFlow, so it only computes while it is collected.
     */
    override val shouldShowCastMiniController = combine(connectionStateFlow, castedVideo) { state, castedVideo ->
        (state == CastConnectionState.CONNECTED && castedVideo != null).also {
            Timber.d("CC3 connectionState: $state, castedVideo: $castedVideo isVisible $it")
        }
    }

    override var session: Session? = null

    val streamVariant: LiveStreamVariant
        get() {
            // A null session gives null, which is not equal to false, so having no session is
            // never treated as origin.
            val isOrigin = this.session?.isLive() == false

            val progress = this.progressMs.value ?: 0L
            val duration = this.durationMs.value ?: 0L
            // For example, a duration of 3_600_000 and progress of 3_570_000 leave 30_000, which
            // is under 60_000, so the stream is near its end. With no progress yet, both values
            // default to 0, the gap is 0, and a non-origin stream resolves to LIVE.
            val isNearEnd = (duration - progress) < 60_000

            val hasStarted = !isOrigin && isNearEnd

            // ORIGIN takes precedence over the other variants. START is chosen only when the
            // stream is not origin and more than a minute remains.
            return when {
                isOrigin -> LiveStreamVariant.ORIGIN
                hasStarted -> LiveStreamVariant.LIVE
                else -> LiveStreamVariant.START
            }
        }

    private fun updateSession(newSession: Session?) {
        // Detaching before the session is replaced stops the previous session from still feeding
        // the shared listener.
        session?.removeListener(castSessionListener)
        session = newSession
        session?.addListener(castSessionListener)

        // A new session clears the error, ad state, progress and playback mode left over from the
        // previous one, so observers do not see stale values.
        if (newSession != null) {
            // started
            Timber.d("Start session")
            castSessionListener.apply {
                castError.value = null
                adState.value = null
                videoProgress.value = VideoProgress(0, 0)
                playbackMode.value = null
            }
        } else {
            castSessionListener.endSession()
        }
        sessionFlow.value = newSession
    }

    /**
     * Created after every flow above is initialised, because initialisers run top to bottom and
     * the init block's callbacks write into those flows.
     */
    internal val sender = Sender(options, this)

    init {
        Timber.d("setting devices to ${sender.devices}")
        // Seeds the device list before the listener is registered, so it is not empty until the
        // first devices event arrives.
        devices.value = sender.devices

        sender.addListener(object : ISenderListener {
            override fun onConnectionStateChanged(event: ConnectionStateChanged) {
                Timber.d("onConnectionStateChanged... $event")
                connectionState.value = when(event.connectionState) {
                    ConnectionStates.Connecting -> CastConnectionState.CONNECTING
                    // The connected id is set only when the sender reports a device id; otherwise
                    // the previous id stays as it is.
                    ConnectionStates.Connected -> {
                        Timber.d("updateConnectedDeviceId ${sender.device?.id != null}")
                        sender.device?.id?.let {
                            Timber.d("updateConnectedDeviceId")
                            connectedDeviceId.value = it
                        }
                        CastConnectionState.CONNECTED
                    }
                    ConnectionStates.Disconnecting -> CastConnectionState.DISCONNECTING
                    else -> {
                        // Any other state clears the connected device and ends the listener's
                        // session state before reporting DISCONNECTED.
                        connectedDeviceId.value = null
                        castSessionListener.endSession()
                        CastConnectionState.DISCONNECTED
                    }
                }
            }

            override fun onDevicesChanged(event: DevicesChanged) {
                Timber.d("Devices changed: ${event.devices}")
                devices.value = event.devices
            }

            override fun onSessionEnded(event: SessionEnded) {
                Timber.d("onSessionStarted ended...")
                updateSession(null)
                // Forces DISCONNECTED on session end, whether or not a connection-state event
                // follows.
                connectionState.value = CastConnectionState.DISCONNECTED
            }

            override fun onSessionStarted(event: SessionStarted) {
                Timber.d("onSessionStarted started...")
                updateSession(event.session)
            }
        })
        // Applies the sender's current session, which may be null, so the provider does not wait
        // for a session-started event.
        updateSession(sender.session)
        // Resume and pause of the given lifecycle tell the sender it is entering the foreground or
        // the background.
        providerLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                Timber.d("onResume")
                sender.enteringForeground()
            }

            override fun onPause(owner: LifecycleOwner) {
                Timber.d("onPause")
                sender.enteringBackground()
            }
        })
    }
}
