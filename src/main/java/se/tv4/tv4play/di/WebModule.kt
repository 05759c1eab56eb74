package se.tv4.tv4play.di

import org.koin.dsl.module
import se.tv4.tv4play.ui.mobile.web.ChromeTabsLauncher

object WebModule {

    val module = module {
        // A single instance, so every injection shares the same launcher.
        single { ChromeTabsLauncher() }
    }
}
