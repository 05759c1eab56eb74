package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object PageModule {
    val module = module {
        // One page adapter is shared app-wide.
        singleOf(::PageServiceAdapter) bind PageService::class
    }
}
