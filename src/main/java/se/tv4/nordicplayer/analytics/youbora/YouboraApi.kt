/*
 * Defines the analytics and balancer integration used by the player. It sets up a shared plugin,
 * adjusts that plugin's analytics and balancer options, builds a media source factory, and
 * attaches analytics adapters to a player. It also exposes a flow holding the video that is
 * playing.
 */
package se.tv4.nordicplayer.analytics.youbora

import android.app.Application
import android.content.Context
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.npaw.analytics.video.VideoOptions
import com.npaw.balancer.BalancerOptions
import com.npaw.core.options.AnalyticsOptions
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import se.tv4.nordicplayer.analytics.ErrorFiltering
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.config.tracking.YouboraTrackingConfig
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.video.PlayVideo

internal interface YouboraApi {
    fun getVideoState(): StateFlow<PlayVideo?>

    fun initialize(
        application: Application,
        youboraTrackingConfig: YouboraTrackingConfig,
        playerMode: PlayerMode,
        okHttpClient: OkHttpClient,
    )

    fun updateAnalyticsOptions(update: (AnalyticsOptions) -> Unit)

    fun updateBalancerOptions(update: (BalancerOptions) -> Unit)

    /**
     * A null result means no factory could be built, so callers must handle playback without one.
     */
    fun createMediaSourceFactory(
        application: Application,
        youboraTrackingConfig: YouboraTrackingConfig,
        playerMode: PlayerMode,
        okHttpClient: OkHttpClient,
    ): DefaultMediaSourceFactory?

    fun createAdapters(
        context: Context,
        player: LocalPlayerImpl,
        videoOptions: VideoOptions,
        errorFiltering: ErrorFiltering,
        adsAdapter: YouboraAdAdapter,
    ): YouboraAdapterImpl<*>?
}
