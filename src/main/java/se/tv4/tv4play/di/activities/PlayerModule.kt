/*
 * Registers the player stack with Koin and picks device-specific variants when they are first
 * resolved. Card and trailer players are factories, so each request gets a fresh instance with its
 * own main-dispatcher scope. The cast provider holder and the player configuration provider are
 * singletons chosen by context.isTv(). The player view model is told whether the device is
 * flagged, using the remote config list and the SDK level. OfflineModule's download manager also
 * reads this configuration provider.
 */
package se.tv4.tv4play.di.activities

import android.content.Context
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.cc3.Options
import se.tv4.cc3.Sender
import se.tv4.nordicplayer.player.cast.CastProviderImpl
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.ui.common.player.CardPlayer
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer
import se.tv4.tv4play.ui.common.player.viewmodel.NavigatorViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerEpisodesViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerViewModel
import se.tv4.tv4play.ui.mobile.player.cliplayer.list.ClipListViewModel
import se.tv4.tv4play.ui.mobile.player.PlayerActivity
import se.tv4.tv4play.ui.mobile.player.config.CastProviderHolder
import se.tv4.tv4play.ui.mobile.player.config.MobilePlayerConfigurationProvider
import se.tv4.tv4play.ui.mobile.player.endscreen.CountDownViewModel
import se.tv4.tv4play.ui.mobile.player.endscreen.NextClipViewModel
import se.tv4.tv4play.ui.tv.player.config.TVPlayerConfigurationProvider

object PlayerModule {
    val module = module {
        // Each factory call builds a new CoroutineScope on Dispatchers.Main, so no two CardPlayers
        // or TrailerPlayers share a scope.
        factory { CardPlayer(CoroutineScope(Dispatchers.Main), get()) }
        factory { TrailerPlayer(CoroutineScope(Dispatchers.Main), get()) }
        viewModel { ClipPlayerViewModel(get()) }
        viewModel { ClipListViewModel(get(), get()) }
        viewModel { NextClipViewModel() }
        viewModel { CountDownViewModel() }
        single { PlayerLauncher() }
        // Cast is offered on phones and tablets only, and only where the cast framework is there.
        single {
            val context = get<Context>()
            val castProvider = if (!context.isTv()) {
                // Support is checked with Options built from the application context and
                // PlayerActivity. A non-TV device without support ends up with null, just as a TV
                // does.
                val options = Options(context.applicationContext, PlayerActivity::class.java)
                // CastProviderImpl is bound to the process lifecycle rather than an activity's,
                // which matches a singleton that outlives single activities.
                if (Sender.isSupported(options)) CastProviderImpl(context, ProcessLifecycleOwner.get().lifecycle) else null
            } else {
                null
            }
            // The holder is always registered, and it wraps null when cast is not offered.
            CastProviderHolder(castProvider)
        }
        single<PlayerConfigurationProvider> {
            val context = get<Context>()
            val versionName = get<TV4BuildConfig>().versionName
            // The TV and mobile providers take the same seven injected dependencies plus the
            // version name. Only the mobile one also learns whether the device is a tablet.
            if (context.isTv()) {
                TVPlayerConfigurationProvider(get(), get(), get(), get(), get(), get(), get(), versionName)
            } else {
                MobilePlayerConfigurationProvider(get(), get(), get(), get(), get(), get(), get(), context.isTablet(), versionName)
            }
        }
        viewModel {
            // Devices on the flagged list, and all below Android 10, take the flagged path.
            val flaggedDeviceModels = get<RemoteConfigCache>().getConfig().playerDashOnlyDeviceModels
            // Model names match without regard to case, so a list entry "abc" matches Build.MODEL
            // "ABC". A device on API 28 is flagged even when the list is empty.
            val isFlaggedDevice = flaggedDeviceModels.any { it.equals(Build.MODEL, ignoreCase = true) } || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            // The flag list is read again each time a view model is created. Each PlayerViewModel
            // also gets its own new MainScope.
            PlayerViewModel(get(), get(), get(), get(), get(), get(), get(), MainScope(), isFlaggedDevice, get(), get(), get())
        }
        viewModel { NavigatorViewModel() }
        viewModel { PlayerEpisodesViewModel(get()) }
    }
}
