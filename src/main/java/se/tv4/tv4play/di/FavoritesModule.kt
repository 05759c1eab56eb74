package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object FavoritesModule {
    val module = module {
        // Factories, so a new use case is made per injection.
        factoryOf(::GetAmountOfFollowsUseCaseImpl) bind GetAmountOfFollowsUseCase::class
        factoryOf(::FollowOptInServiceImpl) bind FollowOptInService::class

        // One preference service is shared by all consumers.
        singleOf(::FavouritePreferenceServiceImpl) bind FavouritePreferenceService::class

        viewModel {
            // The favourites adapter must be resolved with its named qualifier.
            FollowableHubViewModel(
                followPreferenceService = get(),
                recommendationsService = get(),
                favouriteSeriesServiceAdapter = get(named(FAVOURITE_SERIES_SERVICE_ADAPTER)),
            )
        }
    }
}
