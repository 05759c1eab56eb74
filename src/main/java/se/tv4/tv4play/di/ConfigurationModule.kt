package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object ConfigurationModule {
    val module = module {
        // One shared AppVersionService, exposed as VersionService.
        singleOf(::AppVersionService) bind VersionService::class
    }
}
