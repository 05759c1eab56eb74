/*
 * Binds the panel API as a singleton over the gateway Apollo client named "gatewayApiClient".
 */
package se.tv4.tv4play.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.impl.PanelApiImpl

object PanelModule {
    val module = module {
        single<PanelApi> { PanelApiImpl(get(named("gatewayApiClient"))) }
    }
}
