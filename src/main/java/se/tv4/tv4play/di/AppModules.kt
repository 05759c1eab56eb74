package se.tv4.tv4play.di

import org.koin.core.module.Module

/**
 * The modules the app loads at start. When two modules define the same binding, the later one
 * wins, so order matters.
 */
val appModules: List<Module> = listOf(
    GsonModule.module,
    WorkManagerModule.module,
    GlobalSearchModule.module,
    ColorModule.module,
    PortabilityModule.module,
    DeviceModule.module,
    MainModule.module,
    HelpersModule.module,
    PreferencesModule.module,
    ConfigurationModule.module,
    NavigatorModule.module,
)
