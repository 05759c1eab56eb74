/*
 * Implements YouboraApi on top of NpawPluginProvider, whose single plugin instance is tracked by
 * the top-level currentAccountCode and currentOfflineMode values. initialize creates or replaces
 * that plugin. createMediaSourceFactory calls initialize first, then wraps the plugin in a
 * Media3ExoPlayerBalancer to get a media source factory. createAdapters builds a video adapter
 * around the player's ExoPlayer and the given ad adapter, and its exception hook stores the
 * current video into the flow that getVideoState exposes. Every method that reads the plugin
 * returns null or does nothing when the provider has no instance.
 */
package se.tv4.nordicplayer.analytics.youbora

import android.app.Application
import android.content.Context
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.npaw.NpawPlugin
import com.npaw.NpawPluginProvider
import com.npaw.analytics.video.VideoOptions
import com.npaw.balancer.BalancerOptions
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.extensions.Log
import com.npaw.media3.exoplayer.Media3ExoPlayerBalancer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import se.tv4.nordicplayer.analytics.ErrorFiltering
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.config.tracking.YouboraTrackingConfig
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.video.PlayVideo
import timber.log.Timber

private const val ACCOUNT_CODE = "YOUR_ACCOUNT_CODE"

internal class YouboraApiImpl : YouboraApi {
    /**
     * Only written by the exception hook that createAdapters passes to
     * FilteringMedia3ExoPlayerAdapter. It stays null until that hook runs, and outside code sees
     * it through the read-only view below.
     */
    private val mutableVideoState = MutableStateFlow<PlayVideo?>(null)
    private val videoState: StateFlow<PlayVideo?> = mutableVideoState

    override fun getVideoState(): StateFlow<PlayVideo?> {
        return videoState
    }

    override fun initialize(
        application: Application,
        youboraTrackingConfig: YouboraTrackingConfig,
        playerMode: PlayerMode,
        okHttpClient: OkHttpClient,
    ) {
        val isOfflineMode = playerMode == PlayerMode.OFFLINE
        Timber.i("Initialize, is offline: $isOfflineMode")

        // The plugin is only rebuilt when the account or the offline mode changed
        if (currentAccountCode != ACCOUNT_CODE || currentOfflineMode != isOfflineMode) {
            val options = NpawPlugin.Builder(application, ACCOUNT_CODE)
                .setLogLevel(Log.Level.INFO)
                .setAnalyticsOptions(AnalyticsOptions.Builder().isOffline(isOfflineMode).build())

            // Example: a first online call finds currentAccountCode null, so nothing is destroyed.
            // A later offline call sees the mode change from false to true, so it destroys the old
            // plugin before initializing the new one.
            if (currentAccountCode != null) {
                NpawPluginProvider.destroy()
            }

            NpawPluginProvider.initialize(options)

            // Recorded only after initialize returns, so if initialize throws, the next call sees
            // a mismatch and tries again.
            currentAccountCode = ACCOUNT_CODE
            currentOfflineMode = isOfflineMode
        }
    }

    override fun updateAnalyticsOptions(update: (AnalyticsOptions) -> Unit) {
        // Does nothing when there is no plugin instance or it has no analytics options. The lambda
        // must change the options object in place, because its result is discarded.
        NpawPluginProvider.getInstance()?.analyticsOptions?.let(update::invoke)
    }

    override fun updateBalancerOptions(update: (BalancerOptions) -> Unit) {
        NpawPluginProvider.getInstance()?.balancerOptions?.let(update::invoke)
    }

    override fun createMediaSourceFactory(
        application: Application,
        youboraTrackingConfig: YouboraTrackingConfig,
        playerMode: PlayerMode,
        okHttpClient: OkHttpClient,
    ): DefaultMediaSourceFactory? {
        // Makes sure a plugin exists for the requested mode before asking the provider for it.
        initialize(application, youboraTrackingConfig, playerMode, okHttpClient)
        return NpawPluginProvider.getInstance()?.let { plugin ->
            Media3ExoPlayerBalancer(plugin)
                .apply { setCustomOkHttpClient(okHttpClient) }
                .getMediaSourceFactory()
        }
    }

    override fun createAdapters(
        context: Context,
        player: LocalPlayerImpl,
        videoOptions: VideoOptions,
        errorFiltering: ErrorFiltering,
        adsAdapter: YouboraAdAdapter,
    ): YouboraAdapterImpl<*>? {
        // Used only in the log line below.
        val isStartover = player.playVideoFlow.value?.hasStartover == true
        Timber.i("Create Youbora Adapters: $isStartover")
        val playerAdapter = object : FilteringMedia3ExoPlayerAdapter(
            errorFiltering,
            context,
            player.exoPlayer,
            {
                // Captures the video that is current at the moment the adapter converts an
                // exception, then converts it.
                mutableVideoState.value = player.playVideoFlow.value
                it.toYouboraException()
            },
        ) {
            override fun getPlayerName(): String = "nordic-android-player"
            override fun getPlayerVersion(): String = "2450.2-release"
        }

        return NpawPluginProvider.getInstance()
            ?.videoBuilder()
            ?.setPlayerAdapter(playerAdapter)
            ?.setAdAdapter(adsAdapter)
            ?.setOptions(videoOptions)
            ?.build()
            ?.let { youboraAdapter ->
                YouboraAdapterImpl(
                    videoAdapter = youboraAdapter,
                    adsAdapter = adsAdapter,
                    errorFiltering = errorFiltering,
                    playerAdapter = playerAdapter,
                )
            }
    }
}
