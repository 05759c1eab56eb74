package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object TvHubModule {
    val module: Module = module {
        // Resolvable as TVHubViewModel as well as by class.
        viewModelOf(::TVHubViewModelImpl) bind TVHubViewModel::class
    }
}
