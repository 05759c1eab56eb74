/*
 * Binds the channel API as a singleton over the shared gateway Apollo client, found by its
 * "gatewayApiClient" name.
 */
package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.clientgateway.ChannelApi
import se.tv4.tv4play.api.clientgateway.impl.ChannelApiImpl

object ChannelModule {
    val module: Module = module {
        single<ChannelApi> { ChannelApiImpl(get(named("gatewayApiClient"))) }
    }
}
