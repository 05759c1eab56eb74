package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object BaseTvHubModule {

    val module: Module = module {
        // Injected as TVChannelHubViewModel as well as by concrete class.
        viewModelOf(::TVChannelHubViewModelImpl).bind<TVChannelHubViewModel>()
    }
}
