package se.tv4.nordicplayer.player.renderers

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener

/**
 * Adds one renderer to each list in place of the defaults, so only these text and video renderers
 * are built for playback.
 */
@OptIn(UnstableApi::class)
class CustomDefaultRenderersFactory(
  context: Context
) : DefaultRenderersFactory(context) {

  // Text renderer whose decoder factory skips unsupported subtitle codecs
  override fun buildTextRenderers(
    context: Context,
    output: TextOutput,
    outputLooper: Looper,
    extensionRendererMode: Int,
    out: ArrayList<Renderer>
  ) {
    // Each call adds exactly one text renderer, which is fed through the filtering factory rather
    // than the default decoder factory.
    out.add(
      TextRenderer(
        output, outputLooper,
        FilteringSubtitleDecoderFactory()
      )
    )
  }

  // Video renderer with device specific codec workarounds
  override fun buildVideoRenderers(
    context: Context,
    extensionRendererMode: Int,
    mediaCodecSelector: MediaCodecSelector,
    enableDecoderFallback: Boolean,
    eventHandler: Handler,
    eventListener: VideoRendererEventListener,
    allowedVideoJoiningTimeMs: Long,
    out: ArrayList<Renderer>
  ) {

    // The factory's own codec adapter factory is passed as the codec adapter factory, so codec setup stays the
    // same as for the default video renderer.
    out.add(
      CustomMediaCodecVideoRenderer(
      context,
      getCodecAdapterFactory(),
      mediaCodecSelector,
      eventHandler,
      eventListener
      )
    )
  }
}
