/*
 * Registers the end-screen API, backed by the gateway Apollo client, and the end-screen service
 * built on one dependency resolved by type; both are lazily created singletons.
 */
package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.EndScreenApi
import se.tv4.tv4play.api.clientgateway.impl.EndScreenApiImpl
import se.tv4.tv4play.services.endscreen.EndScreenService
import se.tv4.tv4play.services.endscreen.EndScreenServiceImpl

object EndScreenModule {
    val module: Module = module {
        single<EndScreenApi> { EndScreenApiImpl(get(named("gatewayApiClient"))) }
        single<EndScreenService> { EndScreenServiceImpl(get()) }
    }
}
