/*
 * Builds the startup objects: a lifecycle job launcher, a second launcher for jobs after the
 * splash, and the splash view model. Both launchers get the process lifecycle through a lambda, so
 * ProcessLifecycleOwner is only queried when a launcher calls it.
 */
package se.tv4.tv4play.di.activities

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import se.tv4.tv4play.app.startup.WarmupHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.nordicplayer.util.DecoderWarmup
import se.tv4.tv4play.app.startup.AppLifecycleJobLauncher
import se.tv4.tv4play.app.startup.AppLifecyclePostSplashJobLauncher
import se.tv4.tv4play.app.startup.TrackingInitializer
import se.tv4.tv4play.ui.common.startup.SplashViewModel

object StartupModule {
    val module: Module = module {
        single {
            // The application context is captured once here and handed to TrackingInitializer
            // through a lambda. TrackingInitializer is built inline rather than resolved from
            // Koin.
            val applicationContext = get<Context>().applicationContext
            AppLifecycleJobLauncher(
                get(),
                TrackingInitializer(get(), get(), get()) { applicationContext },
                get(),
                WarmupHandler(DecoderWarmup(), 6),
                { ProcessLifecycleOwner.get().lifecycle },
                get(),
            )
        }
        single {
            // This launcher is given its own scope on Dispatchers.IO, separate from the one the
            // splash view model receives.
            AppLifecyclePostSplashJobLauncher(CoroutineScope(Dispatchers.IO), get(), get(), get()) { ProcessLifecycleOwner.get().lifecycle }
        }
        // The launcher is handed over as a provider, so it is only built once the splash is done.
        viewModel { SplashViewModel(get(), get(), get(), CoroutineScope(Dispatchers.IO)) { get<AppLifecyclePostSplashJobLauncher>() } }
    }
}
