package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object ShowAllModule {

    val module: Module = module {
        // Watch-list use cases are shared singletons.
        singleOf(::AddToWatchListUseCaseImpl) bind AddToWatchListUseCase::class
        singleOf(::RemoveFromWatchListUseCaseImpl) bind RemoveFromWatchListUseCase::class
        viewModelOf(::ShowAllViewModel)
    }
}
