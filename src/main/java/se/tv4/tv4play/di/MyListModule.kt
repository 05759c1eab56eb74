package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object MyListModule {

    /**
     * Define the Koin module for MyList
     */
    val module = module {
        // Each ViewModel owner gets its own instance.
        viewModel {
            MyListViewModel(
                watchListService = get(),
                appRxSchedulers = get(),
                versionService = get(),
            )
        }

        // One playlist adapter is shared app-wide.
        singleOf(::PlayListServiceAdapter) bind PlayListService::class
    }
}
