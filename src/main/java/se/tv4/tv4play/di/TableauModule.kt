package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object TableauModule {
    val module = module {
        // Both Tableau services are single shared instances.
        singleOf(::TableauServiceImpl) bind TableauService::class
        singleOf(::TableauContentServiceAdapter) bind TableauContentService::class
    }
}
