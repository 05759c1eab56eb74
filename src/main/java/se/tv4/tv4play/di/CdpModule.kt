package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object CdpModule {
    val module: Module = module {
        // Single instances, so the context and impression count survive across all injectors.
        singleOf(::ContentContextProvider) bind CdpContentContextProvider::class

        singleOf(
            ::ImpressionCounterImpl,
        ) bind ImpressionCounter::class
    }
}
