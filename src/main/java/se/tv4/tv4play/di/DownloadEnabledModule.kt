/*
 * Registers the download-enabled API, backed by the gateway Apollo client, and a service built on
 * one dependency resolved by type; both are singletons created on first use.
 */
package se.tv4.tv4play.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.api.offline.DownloadEnabledApi
import se.tv4.tv4play.api.offline.impl.DownloadEnabledApiImpl
import se.tv4.tv4play.services.offline.DownloadEnabledService
import se.tv4.tv4play.services.offline.impl.DownloadEnabledServiceImpl

object DownloadEnabledModule {
    val module = module {
        single<DownloadEnabledApi> { DownloadEnabledApiImpl(get(named("gatewayApiClient"))) }
        single<DownloadEnabledService> { DownloadEnabledServiceImpl(get()) }
    }
}
