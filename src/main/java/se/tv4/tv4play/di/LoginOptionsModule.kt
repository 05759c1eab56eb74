package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object LoginOptionsModule {
    val module = module {
        // Each ViewModel owner gets its own instance.
        viewModel { LoginOptionsViewModelImpl(get()) }
        single<LoginOptionsRemoteConfigAdapter> { LoginOptionsRemoteConfigAdapterImpl(get()) }
    }
}
