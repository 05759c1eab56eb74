package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

object TVSearchModule {

    val module = module {
        // Resolvable as TVSearchViewModel as well as by class.
        viewModelOf(::TVSearchViewModelImpl).bind<TVSearchViewModel>()
    }
}
