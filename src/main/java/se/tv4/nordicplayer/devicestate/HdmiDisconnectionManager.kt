/*
 * Reacts to HDMI audio output being disconnected by pausing the player when it can be paused, or
 * by closing playback otherwise. Construction registers one listener: an AudioDeviceCallback on
 * the main looper when an AudioManager is available, or else a receiver for the HDMI audio plug
 * broadcast. destroy must be called to unregister whichever of the two was registered.
 */
package se.tv4.nordicplayer.devicestate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.PlaybackState
import timber.log.Timber

class HdmiDisconnectionManager(
    private val player: LocalPlayerImpl,
    private val context: Context,
) : DeviceStateManager {

    /**
     * Null when the service lookup fails or returns another type, which selects the broadcast path
     * in both init and destroy.
     */
    private val audioManager: AudioManager? by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    private val handler by lazy {
        // Binds the device callback to the main thread, so handleHdmiDisconnected runs there on
        // that path.
        Handler(Looper.getMainLooper())
    }

    private val audioDeviceCallback by lazy {
        object : AudioDeviceCallback() {
            override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>?) {
                super.onAudioDevicesRemoved(removedDevices)
                Timber.d("Devices removed")
                removedDevices?.let {
                    // Only removals that include an HDMI device count; removing only a headset,
                    // say, leaves playback untouched.
                    if (it.any { deviceInfo -> deviceInfo.type == AudioDeviceInfo.TYPE_HDMI }) {
                        handleHdmiDisconnected()
                    }
                }
            }
        }
    }

    private val broadcastReceiver by lazy {
        HdmiBroadcastReceiver(this)
    }

    init {
        if (audioManager != null) {
            Timber.d("Use audio device callback")
            audioManager?.registerAudioDeviceCallback(audioDeviceCallback, handler)
        } else {
            // Without an AudioManager, fall back to the HDMI audio plug broadcast
            Timber.d("Use broadcast receiver")
            context.registerReceiver(broadcastReceiver, IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG))
        }
    }

    private fun handleHdmiDisconnected() {
        Timber.d("HDMI disconnected")
        with (player) {
            // Pauses when pausing is allowed and either the content is not live or no ad is
            // current. For example, live content with an ad showing is closed instead of paused,
            // as is anything whose canPauseFlow value is false or null.
            if (canPauseFlow.value == true && (!isLive.value || currentAd.value == null)) {
                pause()
            } else {
                playbackStateFlow.value = PlaybackState.CLOSED
            }
        }
    }

    /**
     * Unregisters the device callback, or the broadcast receiver from the fallback path when no
     * AudioManager exists.
     */
    override fun destroy() = audioManager?.unregisterAudioDeviceCallback(audioDeviceCallback)
        ?: context.unregisterReceiver(broadcastReceiver)

    class HdmiBroadcastReceiver(hdmiDisconnectionManager: HdmiDisconnectionManager) : BroadcastReceiver() {
        // Held weakly so the receiver does not keep the manager alive; once the manager is
        // collected, broadcasts are ignored.
        private val managerRef = WeakReference(hdmiDisconnectionManager)

        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.d("Receive HDMI state broadcast: $intent")
            // A plug state of 0 means unplugged; a missing extra yields -1 and a plugged state is
            // 1, and neither triggers handling.
            if (intent?.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1) == 0) {
                managerRef.get()?.handleHdmiDisconnected()
            }
        }
    }

    companion object
}
