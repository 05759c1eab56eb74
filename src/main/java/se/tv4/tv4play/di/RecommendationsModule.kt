package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object RecommendationsModule {
    val module: Module = module {
        // One recommendation adapter is shared app-wide.
        singleOf(::CdpRecommendationServiceAdapter) bind CdpRecommendationService::class
    }
}
