package se.tv4.tv4play.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object SearchModule {
    val module = module {
        // Search adapter is per injection, while search preferences are shared.
        factoryOf(::CdeSearchServiceAdapter) bind CdeSearchService::class

        singleOf(::SearchPreferencesServiceAdapterImpl) bind SearchPreferencesServiceAdapter::class
    }
}
