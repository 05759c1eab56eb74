package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

object ContextMenuModule {
    val module = module {
        // Resolvable as ContextMenuViewModel as well as by class.
        viewModelOf(::ContextMenuViewModelImpl).bind<ContextMenuViewModel>()
    }
}
