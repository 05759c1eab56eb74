package se.tv4.tv4play.di

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

object PortabilityModule {
    val module = module {
        // A new portability adapter is made per injection.
        factoryOf(::PortabilityServiceAdapter) bind PortabilityService::class
    }
}
