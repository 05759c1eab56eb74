package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object CategoriesModule {
    val module: Module = module {
        // One watch-list adapter is shared app-wide, so both view models below see the same
        // instance.
        singleOf(::WatchListServiceAdapter) bind WatchListService::class

        // APP_FEATURES is qualified by name. An unqualified get() would not find it.
        viewModel {
            CategoriesViewModel(
                watchListService = get(),
                userDetailsService = get(),
                categoriesServiceAdapter = get(),
                appFeatures = get(named(APP_FEATURES)),
                profileService = get(),
            )
        }

        // The page adapter and app features must be fetched by their named qualifiers.
        viewModel {
            CategoryPageViewModel(
                categoriesServiceAdapter = get(),
                pageServiceAdapter = get(named(PAGE_SERVICE_ADAPTER)),
                watchListService = get(),
                appFeatures = get(named(APP_FEATURES)),
                getLandscapeImageModule = get(),
            )
        }
    }
}
