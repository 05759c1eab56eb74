package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object PreferencesModule {
    val module = module {
        // Each preference is a single, so writes made through one injector are seen by all.
        singleOf(::TrailerPreferences) bind TrailerPreference::class
        singleOf(::SwishToPlayProfilePreferences) bind SwishToPlayProfilePreference::class
        singleOf(::TV4NotificationPreferences) bind NotificationPreferences::class
        singleOf(::OnboardingPreference) bind OnboardingPreferences::class
        singleOf(::SubtitlePreference) bind SubPreference::class
        singleOf(::DataSaverUiPreference) bind DataSaverUiPreferences::class
    }
}
