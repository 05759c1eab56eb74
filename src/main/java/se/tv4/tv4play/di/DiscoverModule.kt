package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object DiscoverModule {
    val module: Module = module {
        // A single recommendations adapter is shared by all consumers.
        singleOf(::TV4RecommendationsServiceAdapter) bind TV4RecommendationsService::class

        viewModel {
            // The page adapter requires the PAGE_SERVICE_ADAPTER qualifier.
            RecommendationHubViewModel(
                recommendationsServiceAdapter = get(),
                watchListService = get(),
                pageServiceAdapter = get(named(PAGE_SERVICE_ADAPTER)),
                userDetailsService = get(),
            )
        }

        // Injected by concrete class only, since no interface is bound.
        singleOf(::DiscoverActionUseCaseImpl)
        // One filtering service is shared app-wide.
        singleOf(::HieroglyphFilteringServiceImpl) bind HieroglyphFilteringService::class
    }
}
