package se.tv4.tv4play.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object FallbackModule {
    val module = module {
        // Analytics:
        singleOf(::FallbackAnalytics) bind Analytics::class
        // Injected by concrete class, with no interface binding.
        singleOf(::FallbackAnalyticsProvider)
        // A new use case is made per injection.
        factoryOf(::InitializeFallbackAnalyticsUseCase)

        // Configuration:
        factoryOf(::FallbackConfigurationServiceAdapter) bind ConfigurationServiceAdapter::class
        // A fresh mapper is made each time it is injected.
        factoryOf(::MapStringToSharedContentConfigUseCase)

        // Encoding:
        factoryOf(::Base64BytesConverter) bind BytesConverter::class

        // No-op PerformanceService from its companion factory.
        factoryOf(PerformanceService.Companion::noOpInstance) bind PerformanceService::class
        // No-op Bouncer, created anew per injection.
        factoryOf(Bouncer.Companion::noOpBouncer) bind Bouncer::class
    }
}
