package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

object ContinueWatchingModule {
    val module: Module = module {
        // Factory, so each injection gets a new adapter.
        factoryOf(::ContinueWatchingServiceAdapter) bind ContinueWatchingService::class
    }
}
