/*
 * Queries Media3's codec list on an IO-dispatcher coroutine and logs the preferred decoders it
 * finds. warmupDecoders returns at once; the launched job first computes the maximum H.264 frame
 * size, then looks up and logs the H.264 video decoder and the AAC audio decoder, in that order.
 */
package se.tv4.nordicplayer.util

import android.os.Build
import androidx.annotation.OptIn
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(UnstableApi::class)
class DecoderWarmup {
    private val scope = CoroutineScope(Dispatchers.IO)

    fun warmupDecoders() {
        scope.launch {
            MediaCodecUtil.maxH264DecodableFrameSize()
            testDecoder(MimeTypes.VIDEO_H264)
            testDecoder(MimeTypes.AUDIO_AAC)
        }
    }

    companion object {
        private fun testDecoder(mimeType: String) {
            // Any exception from the codec query is only logged, so a failed lookup never escapes
            // into the launched coroutine.
            try {
                Timber.d(" Testing preferred decoder for $mimeType")
                // Both flags are false, asking for a decoder with no secure and no tunneling
                // requirement.
                val info = MediaCodecUtil.getDecoderInfo(mimeType, false, false)
                if (info != null) {
                    val name = info.name
                    val vendor = info.vendor
                    val properties = info.capabilities
                    // maxSupportedInstances is read only on API 23 (M) or later with non-null
                    // capabilities; otherwise -1 is logged.
                    val maxInstances = if (Util.SDK_INT >= Build.VERSION_CODES.M && properties != null) properties.maxSupportedInstances else -1
                    Timber.d("  name $name vendor $vendor instances $maxInstances")
                } else {
                    Timber.d("  no decoder available")
                }
            } catch (e: Exception) {
                Timber.d(" error $e")
            }
        }
    }
}
