/*
 * Wraps the default subtitle decoder factory and reports one TTML codec string as unsupported.
 * Decoder creation for every format goes to the default factory.
 */
package se.tv4.nordicplayer.player.renderers

import androidx.media3.common.Format
import androidx.media3.exoplayer.text.SubtitleDecoderFactory
import androidx.media3.extractor.text.SubtitleDecoder

class FilteringSubtitleDecoderFactory : SubtitleDecoderFactory {

  private val defaultFactory: SubtitleDecoderFactory = SubtitleDecoderFactory.DEFAULT

  override fun createDecoder(format: Format): SubtitleDecoder {
    return defaultFactory.createDecoder(format)
  }

  override fun supportsFormat(format: Format): Boolean {
    // This is an exact match, so a codecs value with extra text or different case goes on to the
    // default check.
    if (format.codecs == "stpp.ttml.im1i") {
      return false
    }

    return defaultFactory.supportsFormat(format)
  }

  companion object {

  }
}
