/*
 * Binds the continue-watching API as a singleton over the gateway Apollo client named
 * "gatewayApiClient".
 */
package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.ContinueWatchingApi
import se.tv4.tv4play.api.clientgateway.impl.ContinueWatchingApiImpl

object ContinueWatchingModule {
    val module: Module = module {
        single<ContinueWatchingApi> { ContinueWatchingApiImpl(get(named("gatewayApiClient"))) }
    }
}
