package se.tv4.tv4play.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object HelpersModule {
    val module = module {
        // One clipboard helper is shared.
        singleOf(::ClipboardHelperServiceImpl) bind ClipboardHelperService::class
        // A share helper is built per injection.
        factoryOf(::ShareHelperServiceImpl) bind ShareHelperService::class
    }
}
