/*
 * Extends the media3 video renderer so that the set-output-surface codec workaround applies on
 * more devices. The constructor passes fixed values to the base renderer: 5000 ms allowed joining
 * time, decoder fallback off, and 50 as the maximum number of dropped frames before they are
 * reported.
 */
package se.tv4.nordicplayer.player.renderers

import android.content.Context
import android.os.Build
import android.os.Handler
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener

/**
 * Same constructor arguments as the base renderer; the only change in behaviour is the wider
 * device match in codecNeedsSetOutputSurfaceWorkaround.
 */
@UnstableApi
class CustomMediaCodecVideoRenderer(context: Context, codecAdapterFactory: MediaCodecAdapter.Factory, mediaCodecSelector: MediaCodecSelector, eventHandler: Handler?, eventListener: VideoRendererEventListener?) : MediaCodecVideoRenderer(context, codecAdapterFactory, mediaCodecSelector, 5000L, false, eventHandler, eventListener, 50) {

  // Adds the workaround for further manufacturers and models
  override fun codecNeedsSetOutputSurfaceWorkaround(name: String): Boolean {
    // The base check runs first. If it is false, the device manufacturer, and then the model, is
    // compared against a fixed list, ignoring letter case. Every added entry depends only on the
    // device and never on the codec name.
    return super.codecNeedsSetOutputSurfaceWorkaround(name) ||
        Build.MANUFACTURER.equals("Acer", ignoreCase = true) ||
        Build.MANUFACTURER.equals("HMD Global", ignoreCase = true) ||
        Build.MANUFACTURER.equals("OUKITEL", ignoreCase = true) ||
        Build.MODEL.equals("E5603", ignoreCase = true) ||
        Build.MODEL.equals("SM-J330F", ignoreCase = true) ||
        Build.MANUFACTURER.equals("Samsung", ignoreCase = true) ||
        Build.MANUFACTURER.equals("Huawei", ignoreCase = true) ||
        Build.MANUFACTURER.equals("Lenovo", ignoreCase = true) ||
        Build.MANUFACTURER.equals("TCL", ignoreCase = true)
  }
}
