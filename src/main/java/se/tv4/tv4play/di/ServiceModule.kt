package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object ServiceModule {
    val module = module {
        // Singles. The caching and non-caching API key services are bound to separate interfaces.
        singleOf(::TV4AuthServiceAdapter) bind AuthServiceAdapter::class
        singleOf(::InAppUpdateService) bind AppUpdateService::class
        singleOf(::ApiKeyServiceImpl) bind ApiKeyService::class
        // Injected as NonCachingApiKeyService, distinct from ApiKeyService.
        singleOf(::NonCachingApiKeyServiceImpl) bind NonCachingApiKeyService::class
    }
}
