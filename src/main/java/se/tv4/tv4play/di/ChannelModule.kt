package se.tv4.tv4play.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object ChannelModule {
    val module: Module = module {
        // Bound to the ChannelViewModel interface as well as its class.
        viewModelOf(::ChannelViewModelImpl).bind<ChannelViewModel>()
    }
}
