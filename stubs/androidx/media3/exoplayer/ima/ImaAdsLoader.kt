// Stand-in for media3-exoplayer-ima (androidx.media3.exoplayer.ima), which is not served here: only the members this app calls.
package androidx.media3.exoplayer.ima

import android.content.Context
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import java.io.IOException

/**
 * Requests no ads: each started ads media source gets an ad playback state without ad groups, so
 * the content plays without breaks and the listeners are never called.
 */
@UnstableApi
class ImaAdsLoader private constructor(
    private val adErrorListener: AdErrorEvent.AdErrorListener?,
    private val adEventListener: AdEvent.AdEventListener?,
) : AdsLoader {

    class Builder(context: Context) {
        private var adErrorListener: AdErrorEvent.AdErrorListener? = null
        private var adEventListener: AdEvent.AdEventListener? = null

        fun setAdErrorListener(listener: AdErrorEvent.AdErrorListener) = apply { adErrorListener = listener }

        fun setAdEventListener(listener: AdEvent.AdEventListener) = apply { adEventListener = listener }

        /** No VAST is loaded here, so the timeout has nothing to limit. */
        fun setVastLoadTimeoutMs(timeoutMs: Int) = this

        fun build() = ImaAdsLoader(adErrorListener, adEventListener)
    }

    private var player: Player? = null

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) = Unit

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) = Unit

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) = Unit
}
